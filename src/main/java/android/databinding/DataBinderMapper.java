/*
 * Turns layout resource ids and root-view tags into the binding objects that wrap inflated views.
 * getDataBinder switches on the layout id. For most layouts it then reads the root view's tag to
 * choose one resource-folder variant: default, land, large or large-land, or just default and land
 * for the two slide layouts. Three layouts have a single binding class and are passed straight to
 * that class's static bind. getLayoutId runs the other way, from such a tag string back to the
 * layout id, and convertBrIdToString maps a binding-property index to its name. Instances hold no
 * fields, so calls on one mapper do not affect each other and need no set order.
 */
package android.databinding;

import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;
import com.eltera.sipkurlon.R;
import com.eltera.sipkurlon.databinding.FragmentBmiKmcBindingImpl;
import com.eltera.sipkurlon.databinding.FragmentBmiKmcBindingLandImpl;
import com.eltera.sipkurlon.databinding.FragmentBmiKmcBindingLargeImpl;
import com.eltera.sipkurlon.databinding.FragmentBmiKmcBindingLargeLandImpl;
import com.eltera.sipkurlon.databinding.FragmentCustomBinding;
import com.eltera.sipkurlon.databinding.FragmentFirstBindingImpl;
import com.eltera.sipkurlon.databinding.FragmentFirstBindingLandImpl;
import com.eltera.sipkurlon.databinding.FragmentFirstBindingLargeImpl;
import com.eltera.sipkurlon.databinding.FragmentFirstBindingLargeLandImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcMattressTypeBindingImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcMattressTypeBindingLandImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcMattressTypeBindingLargeImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcMattressTypeBindingLargeLandImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcPBindingImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcPBindingLandImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcPBindingLargeImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcPBindingLargeLandImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcSBindingImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcSBindingLandImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcSBindingLargeImpl;
import com.eltera.sipkurlon.databinding.FragmentKmcSBindingLargeLandImpl;
import com.eltera.sipkurlon.databinding.FragmentSecondKmcBinding;
import com.eltera.sipkurlon.databinding.FragmentSecondKmcTestBindingImpl;
import com.eltera.sipkurlon.databinding.FragmentSecondKmcTestBindingLandImpl;
import com.eltera.sipkurlon.databinding.FragmentSecondKmcTestBindingLargeImpl;
import com.eltera.sipkurlon.databinding.FragmentSecondKmcTestBindingLargeLandImpl;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for a view inflated from layoutId by first switching on the id and then,
   * for layouts with variants, matching the root view's tag exactly. For example, layoutId
   * R.layout.fragment_first with tag "layout-land/fragment_first_0" reaches the third check in
   * that case and yields FragmentFirstBindingLandImpl. A missing tag or an unlisted tag throws,
   * and an id outside the switch returns null, so callers must handle null.
   */
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent,
      android.view.View view, int layoutId) {
    switch(layoutId) {
      case  R.layout.fragment_bmi_kmc: {
        // The tag's text before the slash names the resource folder the view came from. This is
        // the only input that tells the variant classes of one layout apart, because they share
        // the layout id.
        Object tag = view.getTag();
        // A layout with variants cannot be resolved without its tag, so a null tag stops here
        // rather than guessing the default variant.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Each check is an exact equals on the whole string, so the order of the checks does not
        // change the result. Only one of the strings can match a given tag.
        if ("layout/fragment_bmi_kmc_0".equals(tag)) {
          return new FragmentBmiKmcBindingImpl(bindingComponent, view);
        }
        if ("layout-land/fragment_bmi_kmc_0".equals(tag)) {
          return new FragmentBmiKmcBindingLandImpl(bindingComponent, view);
        }
        if ("layout-large/fragment_bmi_kmc_0".equals(tag)) {
          return new FragmentBmiKmcBindingLargeImpl(bindingComponent, view);
        }
        if ("layout-large-land/fragment_bmi_kmc_0".equals(tag)) {
          return new FragmentBmiKmcBindingLargeLandImpl(bindingComponent, view);
        }
        // Reached when the view has a tag but it names none of the four folders for this layout.
        // An example is a tag copied from a different layout.
        throw new IllegalArgumentException("The tag for fragment_bmi_kmc is invalid. Received: " + tag);
      }
      // fragment_custom has one binding class, so no tag is read here. Any tag handling is left to
      // FragmentCustomBinding.bind.
      case  R.layout.fragment_custom:
        return FragmentCustomBinding.bind(view, bindingComponent);
      case  R.layout.fragment_first: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_first_0".equals(tag)) {
          return new FragmentFirstBindingImpl(bindingComponent, view);
        }
        // The checks run in a different order than in the fragment_bmi_kmc case. Because the
        // matches are exact, a tag still maps to the same variant.
        if ("layout-large-land/fragment_first_0".equals(tag)) {
          return new FragmentFirstBindingLargeLandImpl(bindingComponent, view);
        }
        if ("layout-land/fragment_first_0".equals(tag)) {
          return new FragmentFirstBindingLandImpl(bindingComponent, view);
        }
        if ("layout-large/fragment_first_0".equals(tag)) {
          return new FragmentFirstBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_first is invalid. Received: " + tag);
      }
      case  R.layout.fragment_kmc_mattress_type: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-land/fragment_kmc_mattress_type_0".equals(tag)) {
          return new FragmentKmcMattressTypeBindingLandImpl(bindingComponent, view);
        }
        if ("layout/fragment_kmc_mattress_type_0".equals(tag)) {
          return new FragmentKmcMattressTypeBindingImpl(bindingComponent, view);
        }
        if ("layout-large-land/fragment_kmc_mattress_type_0".equals(tag)) {
          return new FragmentKmcMattressTypeBindingLargeLandImpl(bindingComponent, view);
        }
        if ("layout-large/fragment_kmc_mattress_type_0".equals(tag)) {
          return new FragmentKmcMattressTypeBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kmc_mattress_type is invalid. Received: " + tag);
      }
      // Same pattern as the cases above: a null tag throws RuntimeException, one of four exact
      // strings picks the class, and anything else throws IllegalArgumentException naming this
      // layout.
      case  R.layout.fragment_kmc_p: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_kmc_p_0".equals(tag)) {
          return new FragmentKmcPBindingImpl(bindingComponent, view);
        }
        if ("layout-land/fragment_kmc_p_0".equals(tag)) {
          return new FragmentKmcPBindingLandImpl(bindingComponent, view);
        }
        if ("layout-large-land/fragment_kmc_p_0".equals(tag)) {
          return new FragmentKmcPBindingLargeLandImpl(bindingComponent, view);
        }
        if ("layout-large/fragment_kmc_p_0".equals(tag)) {
          return new FragmentKmcPBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kmc_p is invalid. Received: " + tag);
      }
      case  R.layout.fragment_kmc_s: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-large-land/fragment_kmc_s_0".equals(tag)) {
          return new FragmentKmcSBindingLargeLandImpl(bindingComponent, view);
        }
        if ("layout/fragment_kmc_s_0".equals(tag)) {
          return new FragmentKmcSBindingImpl(bindingComponent, view);
        }
        if ("layout-land/fragment_kmc_s_0".equals(tag)) {
          return new FragmentKmcSBindingLandImpl(bindingComponent, view);
        }
        if ("layout-large/fragment_kmc_s_0".equals(tag)) {
          return new FragmentKmcSBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kmc_s is invalid. Received: " + tag);
      }
      // fragment_second_kmc, like fragment_custom, skips the tag check and binds through its
      // single class.
      case  R.layout.fragment_second_kmc:
        return FragmentSecondKmcBinding.bind(view, bindingComponent);
      // For this layout the large variant is checked first. Since equality is exact, this order
      // makes no difference either.
      case  R.layout.fragment_second_kmc_test: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout-large/fragment_second_kmc_test_0".equals(tag)) {
          return new FragmentSecondKmcTestBindingLargeImpl(bindingComponent, view);
        }
        if ("layout-large-land/fragment_second_kmc_test_0".equals(tag)) {
          return new FragmentSecondKmcTestBindingLargeLandImpl(bindingComponent, view);
        }
        if ("layout/fragment_second_kmc_test_0".equals(tag)) {
          return new FragmentSecondKmcTestBindingImpl(bindingComponent, view);
        }
        if ("layout-land/fragment_second_kmc_test_0".equals(tag)) {
          return new FragmentSecondKmcTestBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_second_kmc_test is invalid. Received: " + tag);
      }
      // mi_activity_intro is bound through its single class, MiActivityIntroBinding.bind, without
      // a tag lookup here.
      case  R.layout.mi_activity_intro:
        return MiActivityIntroBinding.bind(view, bindingComponent);
      // This layout and the scrollable one below list only default and land tags. A tag naming a
      // large folder therefore throws here.
      case  R.layout.mi_fragment_simple_slide: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mi_fragment_simple_slide_0".equals(tag)) {
          return new MiFragmentSimpleSlideBindingImpl(bindingComponent, view);
        }
        if ("layout-land/mi_fragment_simple_slide_0".equals(tag)) {
          return new MiFragmentSimpleSlideBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
      }
      case  R.layout.mi_fragment_simple_slide_scrollable: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
          return new MiFragmentSimpleSlideScrollableBindingImpl(bindingComponent, view);
        }
        if ("layout-land/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
          return new MiFragmentSimpleSlideScrollableBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
      }
    }
    // Only reached when layoutId matches no case, because every case either returns or throws. A
    // layout unknown to this mapper therefore yields null, not an exception.
    return null;
  }

  /**
   * The overload for a layout with several root views returns null for every layout id and view
   * array. No binding comes from this path.
   */
  ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent,
      android.view.View[] views, int layoutId) {
    return null;
  }
  /**
   * Inverse of the tag checks in getDataBinder: a full tag such as "layout/fragment_custom_0"
   * returns R.layout.fragment_custom. A null tag, or any string not listed, returns 0.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the string to at most one candidate before the costlier
    // equals. The hash can be negative, which an int switch handles.
    final int code = tag.hashCode();
    switch(code) {
      // Each case confirms with equals because two different strings can share a hash. Only the
      // exact tag returns the id.
      case -2043526095: {
        if(tag.equals("layout-large-land/fragment_bmi_kmc_0")) {
          return  R.layout.fragment_bmi_kmc;
        }
        // A string that only shares the hash leaves the switch here and ends at the final return
        // 0. It does not fall into the next case.
        break;
      }
      case -1935184007: {
        if(tag.equals("layout/fragment_kmc_p_0")) {
          return  R.layout.fragment_kmc_p;
        }
        break;
      }
      // fragment_custom is mapped from its default-folder tag only. getDataBinder never reads tags
      // for this layout.
      case -1931202484: {
        if(tag.equals("layout/fragment_custom_0")) {
          return  R.layout.fragment_custom;
        }
        break;
      }
      case -190270007: {
        if(tag.equals("layout-large/fragment_first_0")) {
          return  R.layout.fragment_first;
        }
        break;
      }
      // Several tags map to one id. For example, all four fragment_first folder tags, matched in
      // separate cases, return R.layout.fragment_first.
      case 1404300769: {
        if(tag.equals("layout-large-land/fragment_first_0")) {
          return  R.layout.fragment_first;
        }
        break;
      }
      case 781822231: {
        if(tag.equals("layout-land/fragment_kmc_mattress_type_0")) {
          return  R.layout.fragment_kmc_mattress_type;
        }
        break;
      }
      case 1646918886: {
        if(tag.equals("layout-large-land/fragment_kmc_s_0")) {
          return  R.layout.fragment_kmc_s;
        }
        break;
      }
      case -1260494082: {
        if(tag.equals("layout-land/fragment_second_kmc_test_0")) {
          return  R.layout.fragment_second_kmc_test;
        }
        break;
      }
      case -227165005: {
        if(tag.equals("layout-land/fragment_first_0")) {
          return  R.layout.fragment_first;
        }
        break;
      }
      case 2117168055: {
        if(tag.equals("layout/fragment_first_0")) {
          return  R.layout.fragment_first;
        }
        break;
      }
      case 15450229: {
        if(tag.equals("layout-land/fragment_kmc_p_0")) {
          return  R.layout.fragment_kmc_p;
        }
        break;
      }
      case 52345227: {
        if(tag.equals("layout-large/fragment_kmc_p_0")) {
          return  R.layout.fragment_kmc_p;
        }
        break;
      }
      case 877592774: {
        if(tag.equals("layout-land/mi_fragment_simple_slide_scrollable_0")) {
          return  R.layout.mi_fragment_simple_slide_scrollable;
        }
        break;
      }
      case 1646916003: {
        if(tag.equals("layout-large-land/fragment_kmc_p_0")) {
          return  R.layout.fragment_kmc_p;
        }
        break;
      }
      case 1612553282: {
        if(tag.equals("layout/mi_fragment_simple_slide_scrollable_0")) {
          return  R.layout.mi_fragment_simple_slide_scrollable;
        }
        break;
      }
      // The two slide layouts have only default and land tags here, matching the two variants
      // checked in getDataBinder.
      case -104662078: {
        if(tag.equals("layout-land/mi_fragment_simple_slide_0")) {
          return  R.layout.mi_fragment_simple_slide;
        }
        break;
      }
      case 25343430: {
        if(tag.equals("layout/mi_fragment_simple_slide_0")) {
          return  R.layout.mi_fragment_simple_slide;
        }
        break;
      }
      case 1717678381: {
        if(tag.equals("layout-large/fragment_kmc_mattress_type_0")) {
          return  R.layout.fragment_kmc_mattress_type;
        }
        break;
      }
      case -1935181124: {
        if(tag.equals("layout/fragment_kmc_s_0")) {
          return  R.layout.fragment_kmc_s;
        }
        break;
      }
      case -960528437: {
        if(tag.equals("layout/mi_activity_intro_0")) {
          return  R.layout.mi_activity_intro;
        }
        break;
      }
      case 122135687: {
        if(tag.equals("layout/fragment_bmi_kmc_0")) {
          return  R.layout.fragment_bmi_kmc;
        }
        break;
      }
      // fragment_second_kmc, like fragment_custom, maps from its default-folder tag only.
      case -438940783: {
        if(tag.equals("layout/fragment_second_kmc_0")) {
          return  R.layout.fragment_second_kmc;
        }
        break;
      }
      case -1834908347: {
        if(tag.equals("layout-large-land/fragment_kmc_mattress_type_0")) {
          return  R.layout.fragment_kmc_mattress_type;
        }
        break;
      }
      case 15453112: {
        if(tag.equals("layout-land/fragment_kmc_s_0")) {
          return  R.layout.fragment_kmc_s;
        }
        break;
      }
      case -1122717159: {
        if(tag.equals("layout-large/fragment_bmi_kmc_0")) {
          return  R.layout.fragment_bmi_kmc;
        }
        break;
      }
      case 1578465428: {
        if(tag.equals("layout-large/fragment_second_kmc_test_0")) {
          return  R.layout.fragment_second_kmc_test;
        }
        break;
      }
      case 1163063835: {
        if(tag.equals("layout/fragment_kmc_mattress_type_0")) {
          return  R.layout.fragment_kmc_mattress_type;
        }
        break;
      }
      case -1130488574: {
        if(tag.equals("layout/fragment_second_kmc_test_0")) {
          return  R.layout.fragment_second_kmc_test;
        }
        break;
      }
      case -1477741908: {
        if(tag.equals("layout-large-land/fragment_second_kmc_test_0")) {
          return  R.layout.fragment_second_kmc_test;
        }
        break;
      }
      case 52348110: {
        if(tag.equals("layout-large/fragment_kmc_s_0")) {
          return  R.layout.fragment_kmc_s;
        }
        break;
      }
      case 2075895427: {
        if(tag.equals("layout-land/fragment_bmi_kmc_0")) {
          return  R.layout.fragment_bmi_kmc;
        }
        break;
      }
    }
    // 0 means no layout matched. Android resource ids are never 0, so it cannot be confused with a
    // real layout.
    return 0;
  }

  /**
   * Looks up a binding-property index in the name table. The range check returns null for negative
   * ids and for ids at or past the table's length, so no array index exception can escape. With
   * the single entry, id 0 gives "_all" and id 1 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds the name table in a nested class, so the array is built when the lookup first touches
   * the class, not when DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * The position in this array is the property id that convertBrIdToString takes. Index 0 holds
     * "_all", and there are no other entries.
     */
    static String[] sKeys = new String[] {
      "_all"};
  }
}
