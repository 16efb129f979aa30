/*
 * Holds app-wide constants that other classes read: store and server base strings, ad unit
 * identifiers, save paths, file extensions, bundle keys, request codes, object type codes and
 * layout sizing numbers. Most are compile-time finals. The save paths and the accepted-extensions
 * array are non-final statics, so any class can reassign them at runtime and every later reader
 * sees the new value.
 */
package com.GalmeDor.BlurImage;

public class AppConst {

    public static final String BASE_GOOGLE_PLAY   = "https://play.google.com/store/apps/details?id=";

    public static final String LINK_ROOT                    = "http://media.example";

    // KEY ADMOB
    public static final String KEY_ADMOB_BANNER             = "ca-app-pub-0000000000000000/0000000000";
    public static final String KEY_ADMOB_FULL_BANNER        = "ca-app-pub-0000000000000000/1111111111";

    // ASSETS FOLDER
    public static final String ASSETS                       = "file:///android_asset";

    // DATA FOLDER
    public static String PATH_FILE_SAVE_PHOTO               = "mnt/sdcard/Pictures_BlurImage/";
    /**
     * Non-final, like the other two paths here, so these values are only defaults until some code
     * assigns them.
     */
    public static String PATH_FILE_SAVE_SHARE_PHOTO         = "mnt/sdcard/Share/";
    public static String PATH_FILE_SAVE_TEMP                = "Temp";

    public static final String FORMAT_FRAME                 = ".png";
    public static final String FORMAT_FILLTER               = ".jpg";
    // Temp photo
    public static final String NAME_PHOTO_SHARE             = "share.png";
    // Name save photo
    public static final String NAME_PHOTO_SAVE              = "Picture";

    // Publisher name in google play
    public static final String NAME_STORE                   = "Example+Studio";

    // SHARE PREFS
    public static final String SHARE_PREFS_MORE_FRAME       = "MORE_FRAME";
    public static final String SHARE_PREFS_MORE_APP         = "MORE_APP";

    // LIST EXTENSIONS
    public static String[] IMAGE_ACCEPT_EXTENSIONS          = {"jpg", "png", "gif", "jpeg"};

    // KEY PASS PARAM IN BUNDLE
    public static final String BUNDLE_KEY_LIST_PHOTO          = "LIST_PHOTO";
    /**
     * PhotoDetailActivity reads this key as the absolute path of the photo to show first. It reads
     * BUNDLE_KEY_LIST_PHOTO as a serialized List of File.
     */
    public static final String BUNDLE_KEY_IMAGE_SELECTED = "IMAGE_SELECTED";

    public static final String BUNDLE_KEY_BANNER_ADS = "BANNER_ADS";

    // REQUEST TAKE PHOTO
    public static final int REQUEST_CODE_CHOOSE_PHOTO_VIA_CAMERA = 1000;
    /**
     * Activity results are told apart by request code, so these values must differ from each other
     * and from any other request code the receiving activity uses.
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO_VIA_FILE = 1001;

    // Folder App
    public static final String FOLDER_APP = "/PhotoCollage/";
    public static final String FOLDER_FILTER = "/Filter/";
    public static final String PREFIX_THUMB_FRAME = "frame";
    public static final String ASSET_FOLDER_THUMB_NAME = "frame/thumb";
    public static final String ASSET_FOLDER_FILTER_NAME = "filter";
    public static final String ASSET_FOLDER_EMO_NAME = "sticker/emo";

    public static final String ASSETS_TICKET = "file:///android_asset/sticker/";
    public static final String ASSETS_EMOTICON = "file:///android_asset/sticker/emo/";


    // Share App
    public static final String MESSAGE_SHARE = "Photo create by: ";
    public static final String CAPTURE_IMAGE_FILE_PROVIDER = "com.GalmeDor.BlurImage.fileprovider";

    // Config Message Store
    public static final int ACTION_SHARE    = 1;
    /**
     * Plain int codes for the two store actions; only their distinctness matters to a switch.
     */
    public static final int ACTION_SAVE     = 0;

    // KIND OF OBJECT
    public static final int TYPE_PHOTO   = 1;
    public static final int TYPE_STICKER = 2;
    /**
     * Kind codes for objects; each value must stay unique so a kind can be told apart.
     */
    public static final int TYPE_TEXT = 3;

    // Config ZOOM
    public static final float ZOOM_MIN = 0.1f;
    /**
     * Zoom factor bounds: from one tenth up to five times the original size.
     */
    public static final float ZOOM_MAX = 5.0f;
    public static final int ALPHA_FILTER = 25;

    // Config Emoticon view
    public static final int EMOTICON_MAX_COLUMNS = 6;
    public static final int EMOTICON_MAX_ROWS = 2;

    public static final int FRAME_MAX_COLUMNS = 4;
    public static final int FRAME_MAX_ROWS = 5;

    public static final int WIDTH_FRAME     = 600;
    public static final int HEIGHT_FRAME    = 700;

    /**
     * PhotoDetailActivity sizes its back icon to this percent of screen height. It divides before
     * it multiplies, so on a 1920 px screen the result is 1920 / 100 = 19, then 19 * 7 = 133 px.
     */
    public static final int PERCENT_TOP = 7;
}
