// Stand-in for the ADF Mobile framework: the event a page button hands to its action listener.
package oracle.adfmf.amx.event;

public class ActionEvent {
}
