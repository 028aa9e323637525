/*
 * Handles two views of the profile-details step. Tapping the avatar opens an album picker in a
 * modal container. Submitting checks the form and uploads it with the avatar image to
 * completeregistration. The phone number and verification code it sends are held by the fragment,
 * which receives them from the verification step. Server results go back to the fragment as the
 * web callback.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.api_util.webUtil;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.albumpage.AlbumsActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.fileDataObject;
import com.dalsario.binge.util.DealUtils;

import java.util.ArrayList;
import java.util.HashMap;

class RegisterPersonDetailClickListener implements OnClickListener {

	final RegisterPersonDetailFragment fragment;

	

	RegisterPersonDetailClickListener(RegisterPersonDetailFragment reference) {

		this.fragment = reference;

	}

	

	@Override

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.fragment_register_person_detail_head_image_parent:
			// The modal container is told which content to host by class name through the
			// contentFragment extra.
			Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);

			intent.putExtra("contentFragment", "com.dalsario.binge.albumpage.AlbumsActivity");

			AlbumsActivity.setIntentExtraData(intent, "setpage", 1, false, true);

			// Started from the fragment, so the result comes back to this fragment's
			// onActivityResult with request code 323.
			this.fragment.startActivityForResult(intent, 323);

			if ((Build.VERSION.SDK_INT >= 11) && !RootContainerActivity.removeActivityAnimation) {

            this.fragment.getActivity().overridePendingTransition(R.anim.container_push_right_enter, R.anim.container_push_left_enter);

          }

			return;

		case R.id.register_submit:

			// The avatar is checked first: without a path of at least 2 characters after trimming,
			// no other field is checked.
			if (this.fragment.avatarPath != null && this.fragment.avatarPath.trim().length() >= 2) {

				String username = DealUtils.getInstance().removeEmojiStr(this.fragment.usernameField.getText().toString());

				username = DealUtils.getInstance().cleanString(username);

				// Length is counted after emoji removal and cleaning; 0 or more than 20 characters
				// clears the field.
				if (username.length() <= 0 || username.length() > 20) {

					this.fragment.usernameField.setText(null);

					commonUtil.showToast(R.string.emptyname);

					this.fragment.setProgressbarVisibility(false);

					return;
				}

				String password = DealUtils.getInstance().cleanString(this.fragment.passwordField.getText().toString());

				String email = DealUtils.getInstance().cleanString(this.fragment.emailField.getText().toString());

				String individualCode = DealUtils.getInstance().cleanString(this.fragment.inviteCodeField.getText().toString());

				// For example "12345" is rejected and "123456" passes.
				if (password.length() < 6) {

					commonUtil.showToast(R.string.passwordtoshort);

					this.fragment.setProgressbarVisibility(false);

					return;
				}

				// Email is optional; only a non-blank value must pass the address check.
				if (!email.trim().isEmpty() && !DealUtils.getInstance().isEmailAddress(email)) {

					commonUtil.showToast(R.string.wrongemailadd);

					this.fragment.setProgressbarVisibility(false);

					return;
				}

				// The invite code is optional too; if given it needs at least 5 characters, so
				// "abcd" fails and "abcd1" passes.
				if (individualCode.length() > 0) {

					if (individualCode.length() < 5) {

						commonUtil.showToast(R.string.wronginviteadd);

						return;
					}
				} else {

					individualCode = "";

				}

				this.fragment.hideSoftInput();

				fragment.addprogressbar(fragment.rootView,R.id.epx_registerpersondetail_progressBar);

				ArrayList<webUtil.fileDataObject> attachedFiles = new ArrayList<>();

				// One attached file under the part name myPicture1, matching the picCount of 1
				// sent below.
				attachedFiles.add(new webUtil.fileDataObject("myPicture1", "image/jpeg", this.fragment.avatarPath));

				HashMap<String, String> postParams = new HashMap<>();

				postParams.put("firstName", username);

				postParams.put("password", password);

				postParams.put("email", email);

				postParams.put("mobile", this.fragment.phoneNumber);

				postParams.put("verificationCode", this.fragment.verificationCode);

				postParams.put("individualCode", individualCode);

				postParams.put("picCount", "1");

				this.fragment.iWebUtil.postToServer("completeregistration", postParams, attachedFiles, false, this.fragment);

				// Disabled only after the request is posted, so a failed check above leaves the
				// button usable.
				v.setClickable(false);

				return;

			} else {

				commonUtil.showToast(R.string.wrongpic);

				return;
			}

		default:

			break;
		}

	}

}
