// Stand-in for the school's server (not the real one): answers one path; the returned map is sent as JSON.
package standin;

import java.util.Map;

public interface Handler {
    Map<String, Object> handle(Request r) throws Exception;
}
