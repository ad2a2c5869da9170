package com.valsarel.net.entity.article;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Resolves column names for content provider queries. Unknown names throw.
 */
final class ProductInfo_Table$1 implements BaseContentProvider.PropertyConverter {
    @Override
    public IProperty fromName(String s) {
        return ProductInfo_Table.getProperty(s);
    }
}
