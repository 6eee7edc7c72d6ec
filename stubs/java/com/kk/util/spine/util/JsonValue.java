// Stand-in for the engine's Spine JsonValue: the parsed-JSON tree type named by BaseJsonReader.
// Nothing here parses into it (SkeletonJson reads with org.json), so it is an empty type.
package com.kk.util.spine.util;

public class JsonValue {
}
