/* Stand-in for AdMob's AdColony mediation adapter: the class that mediation extras are filed under. */
package com.jirbo.adcolony;

public class AdColonyAdapter {
}
