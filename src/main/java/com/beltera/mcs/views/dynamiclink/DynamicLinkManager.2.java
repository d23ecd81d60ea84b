package com.beltera.mcs.views.dynamiclink;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.utils.PlaceholderUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicLinkManager {
    private SdkEnvironment dao;
    private RequestDispatcher apiClient;
    private String lastUrl = "";
    private String lastUrl2 = null;

    // Stores each link of the response as a row of the dynamic links provider.
    private void saveLinks(Map<String, Object> response,
                           String url,
                           String region,
                           String openWhen) {

        // Keys of the links stored by this call, passed as arguments of the delete below.
        List<String> retrievedLinks = new ArrayList<>();

        List<HashMap> allLinks = (ArrayList<HashMap>) response.get(XorIntKeyStringDecoder.decode(1247, ""));

        if (allLinks == null || allLinks.isEmpty()) {
            deleteLinksFor(url, region);
            return;
        }

        int index = -1;
        for (Object object : allLinks) {
            index++;

            Map<String, Object> rawLinks = (HashMap<String, Object>) object;
            String with = null;
            HashMap link = null;

            // Takes the first entry whose value is a map; without one, the last key is used.
            for (Map.Entry<String, Object> entry : rawLinks.entrySet()) {
                with = entry.getKey();
                if (entry.getValue() != null && entry.getValue() instanceof Map) {
                    link = (HashMap) entry.getValue();
                    break;
                }
            }

            if (with != null) {
                ContentValues values = new ContentValues();

                values.put(XorIntKeyStringDecoder.decode(167, ""), region);
                values.put(XorIntKeyStringDecoder.decode(-62, ""), url);
                values.put(XorIntKeyStringDecoder.decode(194, ""), openWhen);
                values.put(XorIntKeyStringDecoder.decode(14, ""), with);

                retrievedLinks.add(with);

                if (link != null) {
                    values.put(XorIntKeyStringDecoder.decode(-13, ""), true);
                } else {
                    values.put(XorIntKeyStringDecoder.decode(3, ""), false);
                }

                values.put(XorIntKeyStringDecoder.decode(-5, ""), index);

                if (link != null) {

                    String innerKey;

                    if (link.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(2891, ""), link.get(XorIntKeyStringDecoder.decode(767, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(4, ""), link.get(XorIntKeyStringDecoder.decode(72, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(109, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(56, ""), link.get(XorIntKeyStringDecoder.decode(361, "")).toString());
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(159, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(561, "")) != null) {
                            String params = null;
                            for (Object o : (List) link.get(XorIntKeyStringDecoder.decode(4, ""))) {
                                if (o instanceof Map) {
                                    Map map = (HashMap) o;
                                    if (map.containsKey(XorIntKeyStringDecoder.decode(615, ""))) {

                                        if (map.get(XorIntKeyStringDecoder.decode(66, "")) == null) {
                                            continue;
                                        }
                                        params = (String) map.get(XorIntKeyStringDecoder.decode(3, ""));
                                        if (params == null || params.isEmpty()) {
                                            continue;
                                        }
                                        innerKey = XorIntKeyStringDecoder.decode(123, "");

                                    } else if (map.containsKey(XorIntKeyStringDecoder.decode(32, ""))) {

                                        if (map.get(XorIntKeyStringDecoder.decode(357, "")) == null) {
                                            continue;
                                        }
                                        params = (String) map.get(XorIntKeyStringDecoder.decode(84, ""));
                                        if (params == null || params.isEmpty()) {
                                            continue;
                                        }
                                        innerKey = XorIntKeyStringDecoder.decode(44, "");

                                    } else if (map.containsKey(XorIntKeyStringDecoder.decode(5, ""))) {

                                        if (map.get(XorIntKeyStringDecoder.decode(-63, "")) == null) {
                                            continue;
                                        }
                                        params = (String) map.get(XorIntKeyStringDecoder.decode(4, ""));
                                        if (params == null || params.isEmpty()) {
                                            continue;
                                        }
                                        innerKey = XorIntKeyStringDecoder.decode(-25, "");

                                    } else if (map.containsKey(XorIntKeyStringDecoder.decode(725, ""))) {

                                        if (map.get(XorIntKeyStringDecoder.decode(11, "")) == null) {
                                            continue;
                                        }
                                        params = (String) map.get(XorIntKeyStringDecoder.decode(39, ""));
                                        if (params == null || params.isEmpty()) {
                                            continue;
                                        }
                                        innerKey = XorIntKeyStringDecoder.decode(3, "");

                                    } else {
                                        continue;
                                    }

                                    values.put(innerKey, params);
                                }
                            }

                            if (!TextUtils.isEmpty(null)) {
                                values.put(XorIntKeyStringDecoder.decode(819, ""), (String) null);
                            }
                        }
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(3127, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(158, ""), link.get(XorIntKeyStringDecoder.decode(-44, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(1085, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(5, ""), link.get(XorIntKeyStringDecoder.decode(8, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(9, ""), link.get(XorIntKeyStringDecoder.decode(41, "")).toString());
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(4, ""))) {

                        if (link.get(XorIntKeyStringDecoder.decode(116, "")) != null) {
                            values.put(XorIntKeyStringDecoder.decode(735, ""), link.get(XorIntKeyStringDecoder.decode(178, "")).toString());
                        }
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(1927, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(413, ""), link.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(141, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(671, ""), link.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(6, ""))
                            && link.get(XorIntKeyStringDecoder.decode(1435, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3213, ""), link.get(XorIntKeyStringDecoder.decode(3, "")).toString());

                    } else {
                        values.put(XorIntKeyStringDecoder.decode(-48, ""), XorIntKeyStringDecoder.decode(4, ""));
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(819, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                            values.put(XorIntKeyStringDecoder.decode(255, ""), link.get(XorIntKeyStringDecoder.decode(162, "")).toString());
                        }
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(777, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(136, "")) != null) {
                            values.put(XorIntKeyStringDecoder.decode(18, ""), link.get(XorIntKeyStringDecoder.decode(75, "")).toString());
                        }
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(961, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                            values.put(XorIntKeyStringDecoder.decode(3, ""), link.get(XorIntKeyStringDecoder.decode(65, "")).toString());
                        }
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(8, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(53, "")) != null) {
                            Map childMap = (Map) link.get(XorIntKeyStringDecoder.decode(129, ""));

                            if (childMap.containsKey(XorIntKeyStringDecoder.decode(111, ""))) {
                                if (childMap.get(XorIntKeyStringDecoder.decode(70, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(-16, ""), childMap.get(XorIntKeyStringDecoder.decode(146, "")).toString());
                                }
                            }

                            Map innerMap = (Map) childMap.get(XorIntKeyStringDecoder.decode(459, ""));

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(14, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(106, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(551, ""), innerMap.get(XorIntKeyStringDecoder.decode(220, "")).toString());
                                }
                            }

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(-62, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(2679, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(3, ""), innerMap.get(XorIntKeyStringDecoder.decode(-47, "")).toString());
                                }
                            }

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(6, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(70, "")) != null) {
                                    Map nestedMap = (Map) innerMap.get(XorIntKeyStringDecoder.decode(-49, ""));
                                    values.put(XorIntKeyStringDecoder.decode(-44, ""), new a8.e_2().t(nestedMap).getBytes());
                                }
                            }

                            Map optionalMap = (Map) childMap.get(XorIntKeyStringDecoder.decode(1377, ""));

                            if (optionalMap != null) {
                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(226, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(44, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(-10, ""), optionalMap.get(XorIntKeyStringDecoder.decode(4, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(1581, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(3, ""), optionalMap.get(XorIntKeyStringDecoder.decode(52, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(4, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(32, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(2793, ""), optionalMap.get(XorIntKeyStringDecoder.decode(-2, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(1323, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(207, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(3, ""), optionalMap.get(XorIntKeyStringDecoder.decode(122, "")).toString());
                                    }
                                }
                            }
                        }
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(-9, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(171, "")) != null) {
                            Map childMap = (Map) link.get(XorIntKeyStringDecoder.decode(160, ""));

                            if (childMap.containsKey(XorIntKeyStringDecoder.decode(-82, ""))) {
                                if (childMap.get(XorIntKeyStringDecoder.decode(77, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(-102, ""), childMap.get(XorIntKeyStringDecoder.decode(30, "")).toString());
                                }
                            }

                            Map innerMap = (Map) childMap.get(XorIntKeyStringDecoder.decode(31, ""));

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(177, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(6, ""), innerMap.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                                }
                            }

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(-13, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(118, ""), innerMap.get(XorIntKeyStringDecoder.decode(4, "")).toString());
                                }
                            }

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(6, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(-18, "")) != null) {
                                    Map nestedMap = (Map) innerMap.get(XorIntKeyStringDecoder.decode(13, ""));
                                    values.put(XorIntKeyStringDecoder.decode(150, ""), new a8.e_2().t(nestedMap).getBytes());
                                }
                            }

                            Map optionalMap = (Map) childMap.get(XorIntKeyStringDecoder.decode(87, ""));

                            if (optionalMap != null) {
                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(-71, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(174, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(2255, ""), optionalMap.get(XorIntKeyStringDecoder.decode(-46, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(4, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(285, ""), optionalMap.get(XorIntKeyStringDecoder.decode(289, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(17, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(961, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(4, ""), optionalMap.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(513, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(120, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(-45, ""), optionalMap.get(XorIntKeyStringDecoder.decode(129, "")).toString());
                                    }
                                }
                            }
                        }
                    }

                    Map extraMap = (Map) link.get(XorIntKeyStringDecoder.decode(3, ""));

                    if (extraMap != null) {
                        values.put(XorIntKeyStringDecoder.decode(-32, ""), new a8.e_2().t(extraMap).getBytes());
                    }
                }

                getAppContext().getContentResolver().insert(DynamicLinksProvider.CONTENT_URI, values);
            }
        }

        ContentResolver resolver = getAppContext().getContentResolver();

        String[] projection = new String[2];
        projection[0] = XorIntKeyStringDecoder.decode(4, "");
        projection[1] = XorIntKeyStringDecoder.decode(2, "");

        Uri uri = DynamicLinksProvider.CONTENT_URI;
        Cursor cursor = resolver.query(uri, projection, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            String[] retrievedLinksArray = retrievedLinks.toArray(new String[retrievedLinks.size()]);
            if (retrievedLinksArray.length > 0) {
                // Selection for the delete; the stored keys are its arguments.
                StringBuilder sb = new StringBuilder();
                sb.append(XorIntKeyStringDecoder.decode(629, "")).append(url)
                .append("").append(XorIntKeyStringDecoder.decode(2915, ""));
                sb.append(XorIntKeyStringDecoder.decode(18, ""))
                        .append(XorIntKeyStringDecoder.decode(94, "")).append(region).append("");
                sb.append(XorIntKeyStringDecoder.decode(1015, ""))
                        .append(XorIntKeyStringDecoder.decode(-99, ""))
                        .append(XorIntKeyStringDecoder.decode(17, "")).append(openWhen).append("");
                sb.append(XorIntKeyStringDecoder.decode(285, ""))
                        .append(XorIntKeyStringDecoder.decode(1035, ""))
                        .append(XorIntKeyStringDecoder.decode(76, ""))
                        .append(PlaceholderUtils.buildPlaceholder(retrievedLinksArray.length)).append("");
                {
                    String where = sb.toString();

                    getAppContext().getContentResolver()
                    .delete(uri, where, retrievedLinksArray);
                }
            }
        }

        if ((cursor != null) && (!cursor.isClosed())) {
            cursor.close();
        }
    }
}
