// Stand-in for Fast Android Networking (not served by any registry here): why a request failed.
package k3;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
