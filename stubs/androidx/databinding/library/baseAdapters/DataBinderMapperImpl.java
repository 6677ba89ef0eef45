// Stand-in for androidx.databinding:databinding-adapters' DataBinderMapperImpl (not served by any registry).
// The adapters library has no layouts of its own, so this mapper binds nothing.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
