/*
 * Timer task that, when its delay expires, reports a load timeout to its owner with both the
 * request code and the ad position it was created with.
 */
package com.galtator.adclient.ad.base;

import java.util.TimerTask;

class AdAnrTimerTask extends TimerTask {
    final BaseAdImpl owner;
    final int requestCode,position;


    AdAnrTimerTask(BaseAdImpl owner, int requestCode,int position) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.position = position;

    }

    @Override
    public void run() {

        owner.onLoadAdAnr(requestCode, position);
    }
}
