package server;

import java.util.Map;

/**
 * Stand-in server: delivery addresses ("addresses": user_id, address_id, consignee, mobile, the
 * district's names, address). The list an order chooses from is OrderApi's; a user's first
 * address is the one given when registering, in the regions chosen there.
 */
public class AddressApi {

    /** Stores a delivery address of the user in the regions of the ids (province, city, district). */
    static void add(Store store, Map<String, Object> u, String consignee, String mobile, String address, String... regions) {
        StringBuilder district = new StringBuilder();
        for (String id : regions) {
            Map<String, Object> d = store.find("districts", "id", id);
            if (d != null) district.append(district.length() > 0 ? " " : "").append(Api.s(d, "name"));
        }
        Map<String, Object> a = Api.obj("user_id", u.get("id"), "consignee", consignee, "mobile", mobile,
                "district", district.toString(), "address", address);
        a.put("address_id", String.valueOf(store.add("addresses", a)));
    }
}
