package mylibsutil.myinterface;

/**
 * Stand-in for the maker's utility library (not served by any registry): work posted to the UI
 * thread by UtilLib.handlerDoWork.
 */
public interface IHandler {
    void doWork();
}
