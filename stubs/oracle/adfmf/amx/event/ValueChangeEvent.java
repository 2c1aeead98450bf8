// Stand-in for the ADF Mobile framework: the event a page control hands on when its value changes.
package oracle.adfmf.amx.event;

public class ValueChangeEvent {
    private final Object newValue;

    public ValueChangeEvent(Object newValue) {
        this.newValue = newValue;
    }

    public Object getNewValue() {
        return newValue;
    }
}
