/*
 * Builds one pager page from a numeric index that is kept as a string. onCreateView picks a layout
 * by index, stretches it to fill its parent and keeps it in pageView. It then hands the view to a
 * registered PageCreatedListener or, when none is set, to the matching init method of the static
 * MainActivity.instance. The index survives recreation through saved state, but the listener does
 * not, so a recreated fragment uses the fallback path.
 */
package com.teltalio.tube;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class PageFragment extends Fragment
{
    public View pageView = null;
    /**
     * Stays "-1" until newInstance or restored state sets it; -1 parses fine but matches no case
     * below.
     */
    public String pageIndex = "-1";
    private PageCreatedListener listener;

    public static PageFragment newInstance(final int index) {
        final PageFragment f = new PageFragment();
        f.pageIndex = String.valueOf(index);
        return f;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the index written by onSaveInstanceState, replacing any value set by
        // newInstance.
        if (savedInstanceState != null && savedInstanceState.containsKey("TestFragment:Content"))
        {
            pageIndex = savedInstanceState.getString("TestFragment:Content");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View result = null;
        final LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated first as the result for indexes outside 0 to 4; index 0 inflates the same
        // layout again. With a null root the XML layout params are dropped, hence the explicit
        // params set below.
        result = inflate.inflate(R.layout.wefdsklgfjh, null);
        // Throws NumberFormatException if pageIndex is not a decimal integer.
        final int index = Integer.parseInt(pageIndex);
        switch (index) {
        case 0:
            result = inflate.inflate(R.layout.wefdsklgfjh, null);
            break;
        case 1:
            result = inflate.inflate(R.layout.layout_favorite, null);
            break;
        case 2:
            result = inflate.inflate(R.layout.layout_history, null);
            break;
        case 3:
            result = inflate.inflate(R.layout.layout_gjfghj, null);
            break;
        case 4:
            result = inflate.inflate(R.layout.oiprtvbnbn, null);
            break;
        default:
            break;
        }

        result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        this.pageView = result;

        // A registered listener takes precedence. The fallback does nothing for unknown indexes or
        // when no MainActivity instance exists.
        if (this.listener != null) {
            this.listener.onPageCreated(this.pageView, index);
        }
        else {
            if (MainActivity.instance != null) {
                switch (index)
                {
                case 0:
                    MainActivity.instance.initControlTabSearch(this.pageView);
                    break;
                case 1:
                    MainActivity.instance.initControlFavoriteTab(this.pageView);
                    break;
                case 2:
                    MainActivity.instance.initControlHistoryTab(this.pageView);
                    break;
                case 3:
                    MainActivity.instance.initControlPlaylistTab(this.pageView);
                    break;
                case 4:
                    MainActivity.instance.initControlTabPlaying(this.pageView);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TestFragment:Content", pageIndex);
    }

    public final void setPageListener(final PageCreatedListener listener) {
        this.listener = listener;
    }
}
