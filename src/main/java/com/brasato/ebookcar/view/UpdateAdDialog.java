/*
 * Builds a custom-styled dialog through a fluent Builder. The setters only store the title, body
 * text, button texts and listeners. create() then inflates the update layout, fills it in and
 * wires the clicks. No view is touched until create(), so every setter must be called before it;
 * later setter calls do not change a dialog that already exists. A button whose text is null is
 * hidden, and body text takes precedence over a custom view.
 */
package com.brasato.ebookcar.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasato.ebookcar.R;

/**
 * Dialog subclass with no behaviour of its own; create() builds it with the CustomDialog style
 * through the two-argument constructor.
 */
public class UpdateAdDialog extends Dialog{

	public UpdateAdDialog(Context context) {
		super(context);
	}

	public UpdateAdDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String content;
		private String okText, cancelText;
		private View customView;
		private android.content.DialogInterface.OnClickListener okListener,
				cancelListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContent(String message) {
			this.content = message;
			return this;
		}
		/**
		 * Resolves the string resource at once through the builder's context, so the stored value
		 * is the text, not the id.
		 */
		public Builder setContent(int message) {
			this.content = (String) context.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set the Dialog custom view.
		 */
		public Builder setCustomView(View v) {
			// Used only when no content text is set; create() then replaces the contents of the
			// message container with this view.
			this.customView = v;
			return this;
		}

		/**
		 * A null text hides the ok button in create(); a text with a null listener shows a button
		 * that does nothing when clicked.
		 */
		public Builder setOkButton(int positiveButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.okText = (String) context.getText(positiveButtonText);
			this.okListener = listener;
			return this;
		}

		public Builder setOkButton(String positiveButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.okText = positiveButtonText;
			this.okListener = listener;
			return this;
		}

		/**
		 * Same rules as the ok button: null text hides the cancel button, and a null listener
		 * leaves it inert.
		 */
		public Builder setCancelButton(int negativeButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.cancelText = (String) context.getText(negativeButtonText);
			this.cancelListener = listener;
			return this;
		}

		public Builder setCancelButton(String negativeButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.cancelText = negativeButtonText;
			this.cancelListener = listener;
			return this;
		}

		public UpdateAdDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The click listeners below capture this final dialog so they can pass it to the
			// DialogInterface listener as its first argument.
			final UpdateAdDialog dialog = new UpdateAdDialog(context,
					R.style.CustomDialog);
			View layout = inflater.inflate(R.layout.item_dialog_update2, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.update_ad_tv_title)).setText(title);
			((TextView) layout.findViewById(R.id.update_ad_tv_title)).getPaint().setFakeBoldText(true);

			// set the ok button
			if (okText != null) {
				((TextView) layout.findViewById(R.id.update_ad_tv_ok)).setText(okText);
				// The dialog is not dismissed here; the caller's listener receives BUTTON_POSITIVE
				// and has to dismiss it itself.
				if (okListener != null) {
					layout.findViewById(R.id.update_ad_btn_ok)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									okListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.update_ad_btn_ok).setVisibility(View.GONE);
			}
			// set the cancel button
			if (cancelText != null) {
				((TextView) layout.findViewById(R.id.update_ad_tv_cancel)).setText(cancelText);
				if (cancelListener != null) {
					layout.findViewById(R.id.update_ad_btn_cancel).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									cancelListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.update_ad_btn_cancel).setVisibility(View.GONE);
			}

			// set the content message
			if (content != null) {
				((TextView) layout.findViewById(R.id.update_ad_tv_content)).setText(content);
			} else if (customView != null) {
				((LinearLayout) layout.findViewById(R.id.ll_message))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.ll_message)).addView(
						customView, new ViewGroup.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}

	}
}
