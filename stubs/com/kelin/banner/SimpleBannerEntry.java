// Stand-in for the Banner library (com.kelin.banner, not served): a BannerEntry whose value is null unless given.
package com.kelin.banner;

public abstract class SimpleBannerEntry<T> implements BannerEntry<T> {
    @Override
    public T getValue() {
        return null;
    }
}
