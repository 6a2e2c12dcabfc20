/*
 * Releases the activity's video view, destroys its drawing cache and sets the field to null, so
 * later null checks see no view; exceptions are swallowed.
 */
package com.teltalio.tube;

final class ReleaseVideoViewRunnable
    implements Runnable
{
    final MainActivity activity;

    ReleaseVideoViewRunnable(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void run()
    {
        try
        {
            if(activity.videoView != null)
            {
                activity.videoView.release();
                activity.videoView.destroyDrawingCache();
                activity.videoView = null;
            }
            return;
        }
        catch(Exception exception) { }
    }
}
