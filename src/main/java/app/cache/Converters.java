package app.cache;

import app.model.ObjectListTypeToken;

import com.google.gson.Gson;

import java.util.List;

/**
 * Type converters of UserEntity.idSubChannel: the List<Object> is stored as JSON text, and null stays null.
 */
public final class Converters {

    public static String fromList(List<Object> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    public static List<Object> toList(String json) {
        return json == null ? null : new Gson().fromJson(json, new ObjectListTypeToken().getType());
    }
}
