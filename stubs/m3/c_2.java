// Stand-in for Fast Android Networking (not served by any registry here): the listener a JSON
// request answers to, under the name the app calls it by.
package m3;

import org.json.JSONObject;

public interface c_2 {
    /** The answer, parsed. */
    void a(JSONObject response);

    /** The request failed. */
    void b(k3.a_2 error);
}
