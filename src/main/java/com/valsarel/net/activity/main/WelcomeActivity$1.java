package com.valsarel.net.activity.main;

class WelcomeActivity$1
    implements Runnable
{

    final WelcomeActivity activity;

    @Override
    public void run()
    {
        // Runs on the main thread after the one-second delay.
        activity.getMainBanner();
    }

    WelcomeActivity$1(WelcomeActivity welcomeActivity)
    {
        activity = welcomeActivity;
    }
}
