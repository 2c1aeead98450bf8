// Stand-in for the ADF Mobile framework: the app directory from app.dir, and real EL over a
// preferenceScope built from the system properties preferenceScope.*, each dot a level.
package oracle.adfmf.framework.api;

import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELManager;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;

public class AdfmfJavaUtilities {
    private static final String PREFERENCE_SCOPE = "preferenceScope";

    public static String getDirectoryPathRoot(int directoryType) {
        return System.getProperty("app.dir", System.getProperty("user.dir"));
    }

    public static ValueExpression getValueExpression(String expression, Class expectedType) {
        return ExpressionFactory.newInstance().createValueExpression(getAdfELContext(), expression, expectedType);
    }

    public static ELContext getAdfELContext() {
        Map<String, Object> preferences = new HashMap<String, Object>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFERENCE_SCOPE + ".")) {
                String[] levels = name.substring(PREFERENCE_SCOPE.length() + 1).split("\\.");
                Map<String, Object> level = preferences;
                for (int i = 0; i < levels.length - 1; i++) {
                    level = (Map<String, Object>) level.computeIfAbsent(levels[i], k -> new HashMap<String, Object>());
                }
                level.put(levels[levels.length - 1], System.getProperty(name));
            }
        }
        ELManager manager = new ELManager();
        manager.defineBean(PREFERENCE_SCOPE, preferences);
        return manager.getELContext();
    }

    /** No page here to push the beans' changes to. */
    public static void flushDataChangeEvent() {
    }

    public static String getFeatureName() {
        return "sayi.topla.SayiToplama";
    }
}
