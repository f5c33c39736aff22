/*
 * When run, asks the splash to zoom in its logo.
 */
package com.drarirel.ginrummy.activity;

class SplashStartRunnable implements Runnable {
    final Splash splash;

    SplashStartRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.zoomInLogo();
    }
}
