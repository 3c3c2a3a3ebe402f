/*
 * Carries the generic type List<Object> to Gson at runtime, which a plain class literal cannot
 * express.
 */
package app.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ObjectListTypeToken extends TypeToken<List<Object>> {
}
