// Stand-in for Google Mobile Ads (not served by any registry here): collects what an ad request carries.
package h6;

import java.util.ArrayList;
import java.util.List;

public class AdRequestBuilder {
    public final List<String> testDevices = new ArrayList<>();
}
