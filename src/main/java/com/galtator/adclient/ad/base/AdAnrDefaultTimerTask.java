/*
 * Timer task that, when its delay runs out, reports a load timeout to its owner for the request
 * code, with ad position 0.
 */
package com.galtator.adclient.ad.base;

import java.util.TimerTask;

class AdAnrDefaultTimerTask extends TimerTask {

    final BaseAdImpl owner;
    final int requestCode;


    AdAnrDefaultTimerTask(BaseAdImpl owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {

        owner.onLoadAdAnr(requestCode, 0);
    }
}
