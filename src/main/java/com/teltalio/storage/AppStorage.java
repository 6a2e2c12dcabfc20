/*
 * Saves and loads app lists with Java serialization, one .bin file per kind of data under
 * storageDir, which initStorage must set before any other call. Every kind except search data has
 * a static busy flag. Each public method that uses one is static synchronized, waits for the flag
 * to clear, sets it, and clears it on both its success and failure paths. Loaders return a fresh
 * object when a file is missing or unreadable, except search data, which yields null. Playlists
 * come from a bundled asset on first launch or when no saved file exists, and are then saved on a
 * background thread.
 */
package com.teltalio.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.teltalio.model.DeviceInfo;
import com.teltalio.tube.MainActivity;
import com.teltalio.util.AppConfig;
import com.sweettube.data.FavoriteListSerializable;
import com.sweettube.data.HistoryListSerializable;
import com.sweettube.data.ManageForPlaylists;
import com.sweettube.data.ManageForPlaylists_DummyYouTube;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Data storage for application, guarded by busy flags.
 */
public final class AppStorage {

    /**
     * Stays null until initStorage runs.
     */
    private static File storageDir;
    private static Context appContext;

    /**
     * Search data has no busy flag and its methods are not synchronized.
     */
    private static String searchFileName = "serchdatatubenow.bin";
    /**
     * Set while allplaylist.bin is read or written; savePlaylists and loadPlaylists wait on it.
     */
    public static boolean playlistBusy = false;
    private static String historyFileName = "historydata.bin";
    private static String favoriteFileName = "favoritedata.bin";
    /**
     * Set by both position methods; for loads it is cleared inside readPositionMap.
     */
    private static boolean positionBusy = false;
    public static boolean historyBusy = false;
    public static boolean favoriteBusy = false;
    public static boolean youtubeBusy = false;
    private static String youtubePlaylistFileName = "youtubeplaylistlocal_nodelete.bin";

    /**
     * Chooses a "tubenow" folder on external storage when that is mounted, otherwise the app's
     * cache directory, and creates the folder if absent.
     */
    public static void initStorage(Context context) {
        appContext = context;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = new File(Environment.getExternalStorageDirectory(), "tubenow");
        } else {
            storageDir = appContext.getCacheDir();
        }
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
    }

    /** The library classes that the saved data holds, beside its own classes in com.sweettube.data. */
    private static final List<String> dataClasses = Arrays.asList("java.util.ArrayList", "java.util.HashMap",
            "java.lang.Integer", "java.lang.Number");

    /**
     * Reads saved data; the files lie in a folder that other apps can write, so a class that the
     * data doesn't hold is refused before any object of it is made.
     */
    private static ObjectInputStream openData(InputStream stream) throws IOException {
        return new ObjectInputStream(stream) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // A name passes by the com.sweettube.data. prefix or an exact match in
                // dataClasses. java.util.ArrayList passes, while java.util.LinkedList throws
                // InvalidClassException, an IOException that each reader's catch turns into its
                // fallback result.
                if (!desc.getName().startsWith("com.sweettube.data.") && !dataClasses.contains(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "not saved data");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Overwrites the whole file; true only after the map is written and closed, false on any
     * exception.
     */
    public static synchronized boolean saveLastPlayPosition(HashMap<String, String> hashMap) {
        // Wait until no other access to the position file is in progress
        while (positionBusy) {}
        positionBusy = true;
        try {
            File f = new File(storageDir, "lastplayposition.bin");
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f));
            oos.writeObject(hashMap);
            oos.flush();
            oos.close();
            // The flag is cleared before the early return, since the catch path clears it
            // separately at the end.
            positionBusy = false;
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        positionBusy = false;
        return false;
    }

    public static synchronized HashMap<String, String> loadLastPlayPosition() {
        while (positionBusy) {}
        positionBusy = true;
        File file = new File(storageDir, "lastplayposition.bin");
        // readPositionMap clears the flag set just above, on both its paths.
        return readPositionMap(file);
    }


    /**
     * Only called after positionBusy has been set, because it is what releases the flag.
     */
    private static HashMap<String, String> readPositionMap(File file) {
        HashMap<String, String> hashMap = null;
        try {
            ObjectInputStream ois = openData(new FileInputStream(file));
            hashMap = (HashMap) ois.readObject();
            ois.close();
            positionBusy = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            positionBusy = false;
            // A missing or refused file gives an empty map, never null.
            hashMap = new HashMap<String, String>();
        }
        return hashMap;
    }


    /**
     * True when the map was written; any exception gives false.
     */
    public static boolean saveSearchData(HashMap<String, ArrayList<String>> searchData) {
        try {
            File f = new File(storageDir, searchFileName);
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f));
            oos.writeObject(searchData);
            oos.flush();
            oos.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    public static HashMap<String, ArrayList<String>> loadSearchData() {
        File f = new File(storageDir, searchFileName);
        return readSearchData(f);
    }


    private static HashMap<String, ArrayList<String>> readSearchData(File file) {
        HashMap<String, ArrayList<String>> hashMap = null;
        try {
            ObjectInputStream ois = openData(new FileInputStream(file));
            hashMap = (HashMap<String, ArrayList<String>>) ois.readObject();
            ois.close();
        } catch (Exception ex) {
            Log.i("olaf", "error loadSerializedObject: " + ex.getMessage());
            ex.printStackTrace();
        }
        // Null on any failure, a missing file included, so callers of loadSearchData must handle
        // null.
        return hashMap;
    }

    /**
     * Does nothing when the file is absent; errors are swallowed.
     */
    public static void deleteSearchData() {
        try {
            File f = new File(storageDir, searchFileName);
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception ex) {
        }
    }

    public static synchronized boolean savePlaylists(ManageForPlaylists playlists) {
        boolean showInitData = false;
        // showInitData limits the AppConfig.initialize call to once per wait, however long the
        // loop spins.
        while (playlistBusy) {
            if (!showInitData) {
                showInitData = true;
                AppConfig.initialize();
            }
        }
        playlistBusy = true;
        try {
            AppConfig.initialize();
            File f = new File(storageDir, "allplaylist.bin");
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f));
            oos.writeObject(playlists);
            oos.flush();
            oos.close();
            AppConfig.initialize();
            playlistBusy = false;
            return true;
        } catch (Exception ex) {
            AppConfig.initialize();
            ex.getMessage();
            ex.printStackTrace();
        }
        // Reached only after an exception, so this path returns false with the flag released.
        playlistBusy = false;
        return false;
    }

    /**
     * Any read failure yields a new ManageForPlaylists instead of null.
     */
    private static ManageForPlaylists readPlaylistFile(File f) {
        ManageForPlaylists mfp = null;
        try {
            ObjectInputStream ois = openData(new FileInputStream(f));
            mfp = (ManageForPlaylists) ois.readObject();
            ois.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            mfp = new ManageForPlaylists();
        }
        return mfp;
    }

    /**
     * The stream is closed through ois only when reading succeeds.
     */
    private static ManageForPlaylists readPlaylistStream(InputStream stream) {
        ManageForPlaylists mfp = null;
        try {
            ObjectInputStream ois = openData(stream);
            mfp = (ManageForPlaylists) ois.readObject();
            ois.close();
        } catch (Exception ex) {
            Log.i("olaf", "error ManageForPlaylists: " + ex.getMessage());
            ex.printStackTrace();
            mfp = new ManageForPlaylists();
        }
        return mfp;
    }

    /**
     * readPlaylistStream handles its own read errors, so this catch is reached only when the asset
     * cannot be opened. Country code "VN" matches ignoring case and picks "relaxdatavn".
     */
    private static ManageForPlaylists loadDefaultPlaylists(Context context, DeviceInfo deviceInfo) {
        // MCC 452 or country code "vn" selects the regional asset
        boolean inVietnam = ((deviceInfo.getMcc() == 452
                || deviceInfo.getCountryCode().equalsIgnoreCase("vn")));
        String assetName = inVietnam ? "relaxdatavn" : "relaxdata";
        ManageForPlaylists mfp = null;
        try {
            mfp = readPlaylistStream(context.getAssets().open(assetName));
        } catch (Exception ex) {
            AppConfig.initialize();
            mfp = new ManageForPlaylists();
            ex.printStackTrace();
        }
        return mfp;
    }

    public static synchronized ManageForPlaylists loadPlaylists(MainActivity activity, DeviceInfo deviceInfo) {
        AppConfig.initialize();
        ManageForPlaylists playlists = null;
        boolean showInitData = false;
        while (playlistBusy) {
            if (!showInitData) {
                showInitData = true;
                AppConfig.initialize();
            }
        }
        playlistBusy = true;
        SharedPreferences preferences = activity.getPreferences(0);
        // Defaults to true, so every launch takes the asset branch until markFirstTimeDone commits
        // false.
        boolean isFirstTime = preferences.getBoolean("FIRSTTIME_LOADING_TUBENOW", true);
        if (isFirstTime) {
            playlists = loadDefaultPlaylists(activity, deviceInfo);
            // Cleared before the save thread starts because savePlaylists waits on this flag.
            playlistBusy = false;
            // The task saves first and only then marks first launch done, so if it never finishes,
            // the next launch seeds from the asset again.
            new Thread(new FirstLaunchTask(playlists, activity)).start();
        } else if (new File(storageDir, "allplaylist.bin").exists()) {
            playlists = readPlaylistFile(new File(storageDir, "allplaylist.bin"));
        } else {
            // No saved copy exists yet, so the asset defaults are used and written in the
            // background for the next load.
            playlists = loadDefaultPlaylists(activity, deviceInfo);
            playlistBusy = false;
            new Thread(new PlaylistSaveTask(playlists)).start();
        }
        playlistBusy = false;
        AppConfig.initialize();
        return playlists;
    }


    /**
     * getPreferences(0) opens the activity's private preferences, the same store loadPlaylists
     * checks, and commit writes synchronously before returning.
     */
    public static void markFirstTimeDone(MainActivity activity) {
        SharedPreferences preferences = activity.getPreferences(0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("FIRSTTIME_LOADING_TUBENOW", false);
        editor.commit();
    }

    /**
     * Failures are only printed; the caller gets no result and the flag is cleared either way.
     */
    public static synchronized void saveHistory(HistoryListSerializable vListSerializable) {
        while (historyBusy) {}
        historyBusy = true;
        try {
            AppConfig.initialize();
            File f = new File(storageDir, historyFileName);
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f));
            oos.writeObject(vListSerializable);
            oos.flush();
            oos.close();
            AppConfig.initialize();
        } catch (Exception ex) {
            AppConfig.initialize();
            ex.getMessage();
            ex.printStackTrace();
        }
        historyBusy = false;
    }


    /**
     * A missing or refused file yields a new HistoryListSerializable.
     */
    public static synchronized HistoryListSerializable loadHistory() {
        HistoryListSerializable videoList = null;
        while (historyBusy) {}
        historyBusy = true;
        try {
            File file = new File(storageDir, historyFileName);
            ObjectInputStream objectInputStream = openData(new FileInputStream(file));
            videoList = (HistoryListSerializable) objectInputStream.readObject();
            objectInputStream.close();
            historyBusy = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            historyBusy = false;
            videoList = new HistoryListSerializable();
        }
        return videoList;
    }


    /**
     * Same pattern as saveHistory, guarded by favoriteBusy.
     */
    public static synchronized void saveFavorites(FavoriteListSerializable vListSerializable) {
        while (favoriteBusy) {}
        favoriteBusy = true;
        try {
            AppConfig.initialize();
            File f = new File(storageDir, favoriteFileName);
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f));
            oos.writeObject(vListSerializable);
            oos.flush();
            oos.close();
            AppConfig.initialize();
        } catch (Exception ex) {
            AppConfig.initialize();
            ex.getMessage();
            ex.printStackTrace();
        }
        favoriteBusy = false;
    }

    /**
     * A missing or refused file yields a new FavoriteListSerializable.
     */
    public static synchronized FavoriteListSerializable loadFavorites() {
        FavoriteListSerializable videoList = null;
        while (favoriteBusy) {}
        favoriteBusy = true;
        try {
            File file = new File(storageDir, favoriteFileName);
            ObjectInputStream objectInputStream = openData(new FileInputStream(file));
            videoList = (FavoriteListSerializable) objectInputStream.readObject();
            objectInputStream.close();
            favoriteBusy = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            favoriteBusy = false;
            videoList = new FavoriteListSerializable();
        }
        return videoList;
    }


    /**
     * Same pattern as saveHistory, guarded by youtubeBusy.
     */
    public static synchronized void saveYoutubePlaylists(ManageForPlaylists_DummyYouTube youtubePlaylists) {
        while (youtubeBusy) {}
        youtubeBusy = true;
        try {
            AppConfig.initialize();
            File f = new File(storageDir, youtubePlaylistFileName);
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f));
            oos.writeObject(youtubePlaylists);
            oos.flush();
            oos.close();
            AppConfig.initialize();
        } catch (Exception ex) {
            AppConfig.initialize();
            ex.getMessage();
            ex.printStackTrace();
        }
        youtubeBusy = false;
    }

    /**
     * A missing or refused file yields a new ManageForPlaylists_DummyYouTube.
     */
    public static synchronized ManageForPlaylists_DummyYouTube loadYoutubePlaylists() {
        ManageForPlaylists_DummyYouTube vListSerializable = null;
        while (youtubeBusy) {}
        youtubeBusy = true;
        try {
            File file = new File(storageDir, youtubePlaylistFileName);
            ObjectInputStream objectInputStream = openData(new FileInputStream(file));
            vListSerializable = (ManageForPlaylists_DummyYouTube) objectInputStream.readObject();
            objectInputStream.close();
            youtubeBusy = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            youtubeBusy = false;
            vListSerializable = new ManageForPlaylists_DummyYouTube();
        }
        return vListSerializable;
    }
}
