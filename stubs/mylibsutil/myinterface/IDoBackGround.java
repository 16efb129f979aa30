package mylibsutil.myinterface;

/**
 * Stand-in for the maker's utility library (not served by any registry): work run by
 * UtilLib.doBackGround, onDoBackGround on a worker thread, then onCompleted on the UI thread.
 */
public interface IDoBackGround {
    void onDoBackGround(boolean isCancelled);

    void onCompleted();
}
