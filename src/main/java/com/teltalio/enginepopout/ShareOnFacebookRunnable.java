/*
 * Menu action that shares the video shown in one window through the main activity. It skips
 * windows with no recorded video and local SD card videos. It stores the video in the static
 * sharedVideo for the launched activity to read and starts that activity with a share flag extra.
 * When an activity instance is already alive, it also calls that instance's share method directly.
 */
package com.teltalio.enginepopout;

import android.content.Intent;
import android.os.Bundle;

import com.teltalio.tube.MainActivity;
import com.sweettube.data.VideoData;

final class ShareOnFacebookRunnable implements Runnable {
	final WidgetsWindow window;


   ShareOnFacebookRunnable(WidgetsWindow window, int windowId) {
		this.window = window;
      this.windowId = windowId;
   }

   private final int windowId;

   @Override
   public final void run() {
      VideoData data = this.window.videoDataMap.get(Integer.valueOf(this.windowId));
      if(data!=null && !data.isSDCardVideo()) {
         if(MainActivity.instance!=null) {MainActivity.showTextOnScreen();}

         
         Intent intent=new Intent(this.window.getBaseContext(),MainActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         Bundle bundle=new Bundle();
         bundle.putString("SHAREFACEBOOK", "1");
         intent.putExtras(bundle);
         WidgetsWindow.sharedVideo = data;
        	this.window.startActivity(intent);
        if(MainActivity.instance!=null&&MainActivity.instance.isAlive) MainActivity.instance.shareOnFacebook(data);
      }
   }
}
