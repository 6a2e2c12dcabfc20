/*
 * Static helpers used across the app: network and screen checks, dp conversion, asset loading,
 * keyboard hiding, debug logging, ad and tab visibility, toasts and a confirm dialog. Shared state
 * is limited to public static strings and the loggingEnabled flag, which any caller can change.
 * Toasts from other threads go through ToastRunnable. The confirm dialog wires its buttons to
 * OkClickListener, CancelClickListener and DismissClickListener.
 */
package com.teltalio.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.teltalio.widget.VideoView;
import com.google.android.gms.ads.AdView;
import com.lib.pager.TabPageIndicator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class AppUtils {

    /**
     * Gates logDebug; when false, nothing is printed.
     */
    public static boolean loggingEnabled                = true;
    public static String  pendingText                   = "";
    public static String  shareText                     = "Sent from TubeNow: https://play.google.com/store/apps/details?id=com.teltalio.tube&hl=en";
    public static String  shareSubject                  = "TubeNow is Free";
    public static String  freeAppText                   = "TubeNow is Free at Play Store: https://play.google.com/store/apps/details?id=com.teltalio.tube&hl=en";
    public static String  shareMessage                  = "";

    /**
     * True when either the mobile or the Wi-Fi network reports connected. If querying the
     * connectivity service throws, the result is also true, so a failed check is reported as
     * connected.
     */
    public static boolean isNetworkAvailable(final Context con) {
        boolean dataConnected;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mobNetInfo == null || !mobNetInfo.isConnected()) {
                if (wifiNetInfo == null || !wifiNetInfo.isConnected()) {
                    dataConnected = false;
                } else {
                    dataConnected = true;
                }
            } else {
                dataConnected = true;
            }

        } catch (Exception e) {
            dataConnected = true;
            e.printStackTrace();
        }
        return dataConnected;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 3 dp gives 4.5
     * + 0.5 = 5, and 10 dp gives 15.5, truncated to 15.
     */
    public static int dpToPx(final int dp, Context con)
    {
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        return (int) (dp * (displayMetrics.density) + 0.5f);
    }


    /**
     * Reads the whole asset in 16 KB chunks and passes the bytes through transformAssetBytes. It
     * builds a String with the platform default charset. Any failure, such as a missing file,
     * returns an empty string.
     */
    public static String readAsset(final Context con, final String fileName) {
        String str_return = "";
        try {

            InputStream is = con.getResources().getAssets().open(fileName);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] buf = new byte[16 * 1024];
            int len;
               while((len = is.read(buf, 0, buf.length)) != -1) {
                  baos.write(buf, 0, len);
            }
        baos.flush();


            str_return = new String(transformAssetBytes(baos.toByteArray()));


        } catch (Exception e) {
            str_return = "";
            e.printStackTrace();
        }

        return str_return;
    }

    /**
     * Maps each byte on its own through a fixed sequence of operations. The output has the same
     * length as the input, and each output byte depends only on the byte at the same index.
     */
    private static byte[] transformAssetBytes(final byte[] bytes) {
        final byte[] bytes_dj = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes_dj[i] = bytes[i];

            bytes_dj[i] = (byte) ~((int) bytes_dj[i] ^ 167);
            bytes_dj[i] -= 17;
            bytes_dj[i] = (byte) ~((int) bytes_dj[i] ^ 120);
        }

        return bytes_dj;
    }

    /**
     * Does nothing unless the activity has a focused view attached to a window, since hiding needs
     * that view's window token.
     */
    public static void hideKeyboard(final Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * String.valueOf turns a null label into "null", and a null message is appended as "null" too.
     */
    public static void logDebug(final String label, final String message) {
        if (loggingEnabled) {
            System.out.println(new StringBuilder(String.valueOf(label)).append(" : ").append(message).toString());
        }
    }

    public static String buildYoutubeUrl(final String videoId) {
        return "http://www.youtube.com/watch?v=" + videoId;
    }

    /**
     * True only when height is below width and under 1250 pixels. A 720x1280 display in landscape
     * gives h 720 and true. 1440x2560 in landscape gives false, and any portrait layout gives
     * false.
     */
    public static boolean isCompactScreen(final Activity act) {
        final DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int h = metrics.heightPixels;
        final int w = metrics.widthPixels;
        if (h < w && h < 1250) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The ad is hidden in one case only: landscape, pager on item 4, ad and video views present,
     * video playing and force_display false. Every other path shows a non-null ad, including a
     * video that is paused but can pause.
     */
    public static void updateAdVisibility(final Activity activity, final AdView adView, final VideoView videoView, final ViewPager pager_obj, final boolean force_display) {


        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (pager_obj != null && pager_obj.getCurrentItem() == 4) {
                    if (adView != null) {

                        if (videoView != null) {
                            if (!videoView.isPlaying() && !videoView.canPause()) {
                                adView.setVisibility(View.VISIBLE);
                            } else {
                                if (force_display) {
                                    adView.setVisibility(View.VISIBLE);
                                } else {
                                    if (videoView.isPlaying()) {
                                        adView.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        adView.setVisibility(View.VISIBLE);
                                    }

                                }

                            }
                        } else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }



            } else {
                    

                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);


                    }
            }
        } else {
            
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }

        }
    }

    /**
     * In landscape the tab indicator follows MainActivity's full-screen flag, and it is shown when
     * there is no instance; in portrait it is left alone. The divider, main layout and ad are then
     * made visible in either orientation.
     */
    public static void updateViewsVisibility(final Activity activity, final TabPageIndicator tpi, final View bottomDivider, final View ll_mainact, final AdView adView) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            

            if (MainActivity.instance != null && MainActivity.instance.isFullScreen) {

                tpi.setVisibility(View.GONE);
            }
            else
            {
                tpi.setVisibility(View.VISIBLE);
            }

        }

        if (bottomDivider != null) {
            // isShown is also false when an ancestor is hidden, so this may set VISIBLE on a view
            // that already has it without revealing it.
            if (!bottomDivider.isShown()) {
                bottomDivider.setVisibility(View.VISIBLE);
            }
        }

        if (ll_mainact != null) {
            if (!ll_mainact.isShown()) {
                ll_mainact.setVisibility(View.VISIBLE);
            }
        }

        if (adView != null) {
        	adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Divides by 1048576 (1024 x 1024), so 5242880 bytes gives 5.0.
     */
    public static float bytesToMegabytes(final long bytes) {
        return (float) bytes / 1048576.0f;
    }

    /**
     * Null messages and those shorter than two characters are dropped.
     */
    public static void showToast(final Context con, final String toast_msg) {
        if (toast_msg != null && toast_msg.length() >= 2) {
            Toast.makeText(con, toast_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same length rule plus a null activity check. The toast is posted to the UI thread and shown
     * with LENGTH_LONG instead of LENGTH_SHORT.
     */
    public static void showToastOnUiThread(final Activity con, final String toast_msg) {
        if (toast_msg != null && toast_msg.length() >= 2 && con != null) {

            con.runOnUiThread(new ToastRunnable(con, toast_msg));
        }
    }

    /**
     * Builds a cancelable dialog with no title bar from layout_confirm_action. The view named
     * button_cancel carries confirmText and calls listener with BUTTON_POSITIVE before dismissing.
     * button_ok carries closeText and only dismisses. A null or empty text hides its button. The
     * title is set only when non-empty, and the body always. The back image button, an outside
     * touch or a back press dismisses the dialog.
     */
    public static void showConfirmDialog(final Context con, final String title, final String confirm_content, final String closeText, final String confirmText, final DialogInterface.OnClickListener listener) {
        final Dialog dialog = new Dialog(con, R.style.styledialogholo);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_confirm_action);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final TextView tv_playlist_name = (TextView) dialog.findViewById(R.id.textview_playlist_name);

        final TextView tv_body_content = (TextView) dialog.findViewById(R.id.textview_body_content);

        final Button button_ok = (Button) dialog.findViewById(R.id.button_ok);
        final Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);

        if (confirmText != null && confirmText.length() > 0) {
            button_cancel.setText(confirmText);
        } else {
            button_cancel.setVisibility(View.GONE);
        }

        if (closeText != null && closeText.length() > 0) {
            button_ok.setText(closeText);
        } else {
            button_ok.setVisibility(View.GONE);
        }

        if (title != null && title.length() > 0) {
            tv_playlist_name.setText(title);
        }



            tv_body_content.setTextColor(con.getResources().getColor(R.color.tube_blue_main_title));

        tv_body_content.setText(confirm_content);


        button_ok.setOnClickListener(new CancelClickListener(dialog));





        button_cancel.setOnClickListener(new OkClickListener(listener, dialog));





        dialog.findViewById(R.id.imagebutton_back).setOnClickListener(new DismissClickListener(dialog));

        dialog.show();
    }
}
