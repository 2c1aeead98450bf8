// Stand-in for the ADF Mobile framework: the application's life-cycle callbacks.
package oracle.adfmf.application;

public interface LifeCycleListener {
    void start();

    void stop();

    void activate();

    void deactivate();
}
