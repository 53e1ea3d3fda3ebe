// Stand-in for Minecraft's Property.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

import net.minecraft.util.StringRepresentable;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String m_61708_() {
        return name;
    }

    public Collection<T> m_6908_() {
        return values;
    }

    public String valueName(Object value) {
        return value instanceof StringRepresentable named ? named.m_7912_() : String.valueOf(value);
    }

    @Override
    public String toString() {
        // Gives only the name; the game's Property also prints its value class and values.
        return name;
    }
}
