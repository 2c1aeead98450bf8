// Stand-in for the ADF Mobile framework: the JDK's java.beans listener under the framework's name.
package oracle.adfmf.java.beans;

public interface PropertyChangeListener extends java.beans.PropertyChangeListener {
}
