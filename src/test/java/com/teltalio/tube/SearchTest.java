/*
 * Checks the search tab of MainActivity: keyword results with details and thumbnails, paging by
 * scrolling or by button, sort order and result type, failures, typed suggestions and the row
 * menu. Each test builds its own activity with Host.start, types into the search field and presses
 * the search key, then waits in await until the progress view is hidden and any details loader has
 * finished before reading rows. Rows are read as fresh adapter views, so texts are compared as
 * drawn, with hidden fields as empty strings and titles still carrying their "1. " prefix.
 */
package com.teltalio.tube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.teltalio.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search tab against the YouTube stand-in: results, paging, order and type, suggestions, the row menu. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static void type(MainActivity a, String text) {
		((EditText) a.findViewById(R.id.edittext_search)).setText(text);
	}

	/** Types the keyword and presses the keyboard's search key. */
	private static void search(MainActivity a, String keyword) {
		type(a, keyword);
		((EditText) a.findViewById(R.id.edittext_search)).onEditorAction(3);
		await(a);
	}

	/** Runs until the search and its details loader are done. */
	private static void await(final MainActivity a) {
		// Both conditions matter: results can show while the details loader still fills lengths
		// and view counts; a null loader means none was started. The wait's result is not checked,
		// so a timeout shows up only in later assertions.
		Host.until(() -> !a.searchProgress.isShown()
				&& (a.videoInfoLoader == null || a.videoInfoLoader.getStatus() == AsyncTask.Status.FINISHED), 200);
		Host.idle();
	}

	/** The texts of a row of the list as the list draws it. */
	private static List<String> row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		List<String> texts = new ArrayList<String>();
		// Gives title, length and view count in that order; a field that is not VISIBLE counts as
		// "", as with a playlist row's view count.
		for (int id : new int[] { R.id.videotitle, R.id.video_length, R.id.video_viewcount }) {
			TextView text = (TextView) row.findViewById(id);
			texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
		}
		return texts;
	}

	/** The titles the list's rows show. */
	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		// Titles keep their number prefix, for example "1. Elk Calling in the Autumn Forest".
		for (int i = 0; i < list.getCount(); i++) {
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.videotitle)).getText().toString());
		}
		return titles;
	}

	private static ListView results(MainActivity a) {
		return (ListView) a.findViewById(R.id.listview_search);
	}

	/** Scrolls the result list to its last row. */
	private static void scrollToEnd(MainActivity a) {
		// Selecting the last row is what starts loading the next page when autoload is on.
		results(a).setSelection(results(a).getCount() - 1);
		Host.idle();
		await(a);
	}

	@Test
	public void keywordListsMatchingTitlesWithDetailsAndThumbnails() {
		MainActivity a = Host.start().get();
		search(a, "forest");
		ListView list = results(a);
		assertEquals(Arrays.asList("1. Elk Calling in the Autumn Forest", "2. Forest Floor Timelapse, Ferns Unfurling",
				"3. Kelp Forest Food Chain Explained", "4. A Week in a Forest Cabin"), titles(list));
		assertEquals(Arrays.asList("2. Forest Floor Timelapse, Ferns Unfurling", "2:55", "98214 views"), row(list, 1));
		// getChildAt needs the list laid out; the first visible row's thumbnail must hold a bitmap
		// 120 pixels wide.
		assertEquals(120, ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.thumbvideo)).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void nextPageLoadsOnScrollingOrWithTheButtonUntilTheLast() {
		MainActivity a = Host.start().get();
		search(a, "lighthouse");
		// The first page holds 40 results; scrolling to its end adds 2 for 42, and a second scroll
		// adds none, so that page is the last.
		assertEquals(40, results(a).getCount());
		scrollToEnd(a);
		assertEquals(42, results(a).getCount());
		assertEquals(Arrays.asList("42. Lighthouse Log, Day 42", "10:54", "1854 views"), row(results(a), 41));
		scrollToEnd(a);
		assertEquals(42, results(a).getCount());

		// Without autoload, the end of the list shows the load-more button.
		a.settingsDialog.findViewById(R.id.checkbox_auto_load_more).performClick();
		search(a, "lighthouse");
		scrollToEnd(a);
		assertEquals(40, results(a).getCount());
		View more = a.findViewById(R.id.button_load_more_search);
		assertTrue(more.isShown());
		more.performClick();
		await(a);
		assertEquals(42, results(a).getCount());
		// Once the last page is in, the button is hidden even at the end of the list.
		scrollToEnd(a);
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void anotherOrderDirectionOrTypeSearchesAgain() {
		MainActivity a = Host.start().get();
		search(a, "bread");
		assertEquals(Arrays.asList("1. Easy No Knead Bread at Home", "2. Carving a Bread Board from Oak"), titles(results(a)));
		((Spinner) a.findViewById(R.id.spinner_sort)).setSelection(3);
		await(a);
		assertEquals(Arrays.asList("1. Carving a Bread Board from Oak", "2. Easy No Knead Bread at Home"), titles(results(a)));
		// Asserted without await, so the direction change must show at once.
		a.findViewById(R.id.imagebutton_sort_direction).performClick();
		assertEquals(Arrays.asList("1. Easy No Knead Bread at Home", "2. Carving a Bread Board from Oak"), titles(results(a)));
		// Playlist type: the one result's length field reads "2 videos" and its view-count field
		// is hidden.
		a.findViewById(R.id.button_playlist).performClick();
		await(a);
		assertEquals(Arrays.asList("1. Baking Breads and Pies", "2 videos", ""), row(results(a), 0));
		assertEquals(1, results(a).getCount());
		// The channel type stays chosen for the next keyword search.
		a.findViewById(R.id.button_channel).performClick();
		search(a, "copper");
		assertEquals(Arrays.asList("1. Copper Pot Kitchen", "6 videos", "5935374 views"), row(results(a), 0));
	}

	@Test
	public void failedSearchShowsTheError() {
		MainActivity a = Host.start().get();
		search(a, "zebra");
		// "zebra" gets an error answer, shown as a toast.
		assertEquals(a.getString(R.string.txt_search_error), ShadowToast.getTextOfLatestToast());

		// Without a network the request fails and the network notice shows instead.
		ConnectivityManager connectivity = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both connection types are cleared so the activity sees no network.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		// Points requests at port 1 on the local machine, where the connection is expected to
		// fail.
		AppConstants.youtubeRoot = "http://127.0.0.1:1/";
		search(a, "forest");
		assertEquals(a.getString(R.string.error_msg_network),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview_body_content)).getText().toString());
	}

	@Test
	public void twoLettersListSuggestionsAndATappedOneSearches() {
		final MainActivity a = Host.start().get();
		type(a, "c");
		// One letter is too few, so the list stays hidden.
		Host.idle();
		final ListView suggestions = (ListView) a.findViewById(R.id.listview_suggestion);
		assertEquals(View.GONE, suggestions.getVisibility());
		type(a, "ca");
		// Suggestions arrive asynchronously and are read as the rows' title texts.
		Host.until(() -> suggestions.isShown(), 100);
		List<String> shown = titles(suggestions);
		assertEquals(Arrays.asList("canoe trip down a quiet river", "carving a wooden spoon from birch", "carving a bread board from oak",
				"calm music for study and sleep", "elk calling in the autumn forest", "a week in a forest cabin"), shown);
		// Tapping row 2 searches for "carving a bread board from oak" and hides the list.
		suggestions.performItemClick(null, 2, 2);
		await(a);
		assertEquals(View.GONE, suggestions.getVisibility());
		assertEquals("1. Carving a Bread Board from Oak", titles(results(a)).get(0));

		// The suggestions are kept for the next start.
		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.until(() -> next.suggestionsByQuery != null, 40);
		assertEquals(shown, next.suggestionsByQuery.get("ca"));
	}

	@Test
	public void rowMenuAddsTheTappedVideoToFavourites() {
		MainActivity a = Host.start().get();
		search(a, "forest");
		ListView list = results(a);
		// After selecting position 2 the first child shows row 2, so the click passes that child
		// with position 2.
		list.setSelection(2);
		Host.idle();
		list.performItemClick(list.getChildAt(0), 2, 2);
		PopupWindow menu = shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		tap(menu.getContentView(), MainActivity.addFavoriteTitle);
		Host.idle();
		ListView favourites = (ListView) a.findViewById(R.id.listview_favorite);
		// Row 2 is the kelp video, which becomes the only favourite.
		assertEquals(Arrays.asList("1. Kelp Forest Food Chain Explained"), titles(favourites));
		// The menu's action clears the chosen search row back to -1.
		assertEquals(-1, a.selectedSearchIndex);
	}

	/** Taps the view (or its parent row) that shows the text. */
	private static void tap(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches text case-insensitively and by containment; with no match,
		// get(0) throws IndexOutOfBoundsException.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		((View) found.get(0).getParent()).performClick();
	}
}
