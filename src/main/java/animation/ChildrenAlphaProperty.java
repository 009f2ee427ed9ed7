/*
 * Animatable alpha for every child of a ViewGroup: set stores the value as a tag on the group and
 * applies it to each current child, and get reads that tag back so an animator can start from the
 * last value set.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import com.alrevex.privatenote.R;

/**
 * Animates the alpha property of all children from a ViewGroup.
 */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float>  {
	
	public ChildrenAlphaProperty(String name) {
		super(Float.class, name);
	}
	
  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");
      
      
      @Override
			public void set(ViewGroup object, Float value) {
				float alpha = value;
				object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
				int childCount = object.getChildCount();
				for (int i = 0; i < childCount; i++) {
					object.getChildAt(i).setAlpha(alpha);
				}
			}


		@Override
		public Float get(ViewGroup object) {
			Float value = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
			// Falls back to fully opaque 1 when set has never run on this group.
			return value == null ? Float.valueOf(1f) : value;
		}
  }
