package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quabenix.fablearning.R;

import f.m0_2;
import f.o0_2;
import n5.c_2;
import n5.d_2;

/**
 * Holds the views of item_member_list. content is not looked up but is the root itself, so content
 * and rootView are always the same object.
 */
public final class MemberListItemBinding implements c_2 {
  @m0_2
  public final RelativeLayout rootView;

  @m0_2
  public final CardView cardMemberListProfilePic;

  @m0_2
  public final RelativeLayout content;

  @m0_2
  public final ImageView imgProfilePicMemberList;

  @m0_2
  public final TextView txtMemberEmail;

  @m0_2
  public final TextView txtMemberName;

  public MemberListItemBinding(@m0_2 RelativeLayout rootView,
      @m0_2 CardView cardMemberListProfilePic, @m0_2 RelativeLayout content,
      @m0_2 ImageView imgProfilePicMemberList, @m0_2 TextView txtMemberEmail,
      @m0_2 TextView txtMemberName) {
    this.rootView = rootView;
    this.cardMemberListProfilePic = cardMemberListProfilePic;
    this.content = content;
    this.imgProfilePicMemberList = imgProfilePicMemberList;
    this.txtMemberEmail = txtMemberEmail;
    this.txtMemberName = txtMemberName;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static MemberListItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static MemberListItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static MemberListItemBinding bind(@m0_2 View rootView) {
    // id keeps the last id tried, so the exception names the first missing view. content adds no
    // id, so it is never reported.
    int id;
    missingId: {
      id = R.id.card_member_list_profile_pic;
      CardView cardMemberListProfilePic = d_2.a(rootView, id);
      if (cardMemberListProfilePic == null) {
        break missingId;
      }

      // The root layout doubles as the content container
      RelativeLayout content = (RelativeLayout) rootView;

      // The root cast above has already run, so a root that is not a RelativeLayout throws
      // ClassCastException even when later views are missing.
      id = R.id.img_profile_pic_member_list;
      ImageView imgProfilePicMemberList = d_2.a(rootView, id);
      if (imgProfilePicMemberList == null) {
        break missingId;
      }

      id = R.id.txt_member_email;
      TextView txtMemberEmail = d_2.a(rootView, id);
      if (txtMemberEmail == null) {
        break missingId;
      }

      id = R.id.txt_member_name;
      TextView txtMemberName = d_2.a(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      return new MemberListItemBinding((RelativeLayout) rootView, cardMemberListProfilePic, content,
          imgProfilePicMemberList, txtMemberEmail, txtMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
