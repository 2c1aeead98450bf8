// Stand-in for the ADF Mobile framework: the JDK's java.beans support under the framework's name.
package oracle.adfmf.java.beans;

public class PropertyChangeSupport extends java.beans.PropertyChangeSupport {
    public PropertyChangeSupport(Object sourceBean) {
        super(sourceBean);
    }
}
