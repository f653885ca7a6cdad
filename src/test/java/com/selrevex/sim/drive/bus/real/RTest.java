/*
 * Reads every static field in each class nested in R as an int id and checks its bit fields: the
 * top byte must be 0x7f, bits 16 to 23 must hold one type per class that no other class reuses,
 * and the low 16 bits must run 0, 1, 2 without gaps.
 */
package com.selrevex.sim.drive.bus.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdIsInThePackageAndItsTypeAndNumberedFromZero() throws Exception {
        Set<Integer> typesSeen = new HashSet<>();
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            Set<Integer> types = new HashSet<>();
            List<Integer> entries = new ArrayList<>();
            for (Field field : kind.getDeclaredFields()) {
                int id = field.getInt(null);
                assertEquals(field + " is outside package 0x7f", 0x7f, id >>> 24);
                // For 0x7f020003 the type is 2 and the entry is 3.
                types.add((id >> 16) & 0xff);
                entries.add(id & 0xffff);
            }
            // A class without fields has no type, so it is skipped.
            if (entries.isEmpty()) {
                continue;
            }
            assertEquals(kind.getSimpleName() + " mixes types " + types, 1, types.size());
            // addAll returns false when an earlier class already recorded this type.
            assertTrue(kind.getSimpleName() + " shares its type " + types, typesSeen.addAll(types));
            Collections.sort(entries);
            // After sorting, index i must hold i, so duplicates like {0,0} or gaps like {0,2}
            // fail.
            for (int i = 0; i < entries.size(); i++) {
                assertEquals(kind.getSimpleName() + " entries " + entries, i, (int) entries.get(i));
            }
        }
    }

    @Test
    public void appNameKeepsTheIdCallersCompileIn() {
        assertEquals(0x7f04000a, R.string.app_name);
    }
}
