package app.cache;

/**
 * Marker interface that declares no members.
 */
public interface CacheMarker {

}
