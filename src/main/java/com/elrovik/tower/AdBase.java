/*
 * Base for ad-network adapters: subclasses set statKey and call the stat helpers, each sending
 * statKey plus a fixed suffix through Native.stat, while the lifecycle hooks default to no-ops and
 * hasAd to false.
 */
package com.elrovik.tower;

abstract public class AdBase implements AdsAdapter {
    /**
     * Replaced by each subclass constructor; with statKey "adcolony", statShow reports
     * "adcolony_show".
     */
    protected String statKey = "AdBase";

    protected void statRequest(){
        Native.stat(statKey+"_loading");
    }
    protected void statRequestSucc(){
        Ad._hasRewardVideoAd = true;
        Native.stat(statKey+"_loading_suc");
    }
    protected void statRequestFail(){
        Native.stat(statKey+"_loading_fail");
    }
    protected void statShow(){
        Native.stat(statKey+"_show");
    }
    protected void statShow_suc(){
        Native.stat(statKey+"_show_suc");
    }
    protected void statShow_fail(){
        Native.stat(statKey+"_show_fail");
    }
    @Override
    public boolean hasAd(){return false;}

    abstract protected void loadAd();

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

}
