// Stand-in for the ADF Mobile framework: with no web view, a call into the page's JavaScript is printed.
package oracle.adfmf.framework.api;

import java.util.Arrays;

public class AdfmfContainerUtilities {
    public static void invokeContainerJavaScriptFunction(String featureId, String methodName, Object[] args) {
        System.out.println("invokeContainerJavaScriptFunction " + featureId + " " + methodName + " " + Arrays.toString(args));
    }
}
