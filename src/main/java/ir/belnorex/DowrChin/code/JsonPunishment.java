package ir.belnorex.DowrChin.code;

/**
 * Punishments for the losing team or player, held as JSON array text of {"name": ...} objects, one
 * list per kind that the settings offer.
 */
public class JsonPunishment {
    public static String funn_punishment_array = "[{\"name\": \"با صدای جوجه یک آهنگ بخوان\"},{\"name\": \"یک دقیقه مثل ربات حرف بزن\"},{\"name\": \"ادای یک حیوان را دربیاور تا بقیه حدس بزنند\"},{\"name\": \"یک جوک تعریف کن تا همه بخندند\"}]";
    public static String service_punishment_array = "[{\"name\": \"برای همه چای بیاور\"},{\"name\": \"ظرف های امشب را بشور\"},{\"name\": \"میوه پوست بگیر و پخش کن\"},{\"name\": \"اتاق را مرتب کن\"}]";
    public static String body_punishment_array = "[{\"name\": \"ده بار شنا برو\"},{\"name\": \"بیست بار درجا بپر\"},{\"name\": \"یک دقیقه روی یک پا بایست\"},{\"name\": \"پانزده بار اسکات برو\"}]";
}
