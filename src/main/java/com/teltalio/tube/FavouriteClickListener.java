/*
 * Marks the current video as a favourite: the favourite button switches to the selected yellow
 * drawable, the video goes to addToFavorites, and a toast confirms.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.Toast;

final class FavouriteClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    FavouriteClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        // Nothing happens when no video is loaded or when the current one is an SD card video.
        if(activity.currentVideo != null && !activity.currentVideo.isSDCardVideo())
        {
            activity.favoriteButton.setImageResource(com.teltalio.tube.R.drawable.favourites_selected_yellow);
            activity.addToFavorites(activity.currentVideo);
            Toast.makeText(activity, "This Video Add To Your Favorite", Toast.LENGTH_SHORT).show();
        }
    }
}
