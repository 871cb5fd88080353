/*
 * Checks that the generated BuildConfig and R agree: the version code follows the version name,
 * debug follows the build type, both packages match the application ID, and resource IDs are
 * unique and grouped by type.
 */
package com.brilatia.Jawa138;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class JawaTest {
    @Test
    public void buildIdentityAgreesWithItself() {
        String[] v = BuildConfig.VERSION_NAME.split("\\.");
        // Needs a three-part numeric version name; 1.2.3 gives 10000 + 200 + 3 = 10203.
        assertEquals(Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]),
                BuildConfig.VERSION_CODE);
        assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
        assertEquals(BuildConfig.class.getPackageName(), BuildConfig.APPLICATION_ID);
        assertEquals(R.class.getPackageName(), BuildConfig.APPLICATION_ID);
    }

    @Test
    public void resourceIdsAreDistinctAndTypedByClass() throws Exception {
        Set<Integer> ids = new HashSet<>(), typeBytes = new HashSet<>();
        boolean metAppName = false;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            int typeByte = -1;
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                assertEquals(f.getName(), 0x7f, id >>> 24);
                // The first field of each nested class fixes its type byte (bits 16-23), and the
                // add fails if another class already uses that byte.
                if (typeByte < 0) assertTrue(type.getName(), typeBytes.add(typeByte = id >> 16 & 0xff));
                assertEquals(f.getName(), typeByte, id >> 16 & 0xff);
                assertTrue(f.getName(), ids.add(id));
                metAppName |= type == R.string.class && f.getName().equals("app_name");
            }
        }
        assertTrue(metAppName);
    }
}
