/* Stand-in for the AdColony SDK: the options of an ad, kept as given. */
package com.adcolony.sdk;

public class AdColonyAdOptions {
    private boolean confirmationDialog = false;
    private boolean resultsDialog = false;

    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        confirmationDialog = enable;
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        resultsDialog = enable;
        return this;
    }
}
