// Stand-in for the ADF Mobile framework: there is no web view here, so a call into the page's
// JavaScript is printed on standard output.
package oracle.adfmf.framework.api;

import java.util.Arrays;

public class AdfmfContainerUtilities {
    public static void invokeContainerJavaScriptFunction(String featureId, String methodName, Object[] args) {
        System.out.println("invokeContainerJavaScriptFunction " + featureId + " " + methodName + " " + Arrays.toString(args));
    }
}
