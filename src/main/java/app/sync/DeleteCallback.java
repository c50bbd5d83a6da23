/*
 * Handles the confirm dialog for deleting one chosen item from the cloud. On confirm it closes the
 * dialog and builds a filter from the current uid and the item's key. It posts that filter to the
 * delete endpoint with an inner callback. The callback hands the result back to the activity's
 * handler: DispatchRunnable2 kind 0 on failure, or DispatchRunnable with code 15 on a reply.
 */
package app.sync;

import com.elderex.days.sycn.sycnActivity;

import java.io.IOException;
import java.util.ArrayList;

import common.ConfirmDialog;
import okhttp3.Call;
import okhttp3.Response;
import app.member.VipUtils;
import model.ChooseItem;
import app.net.ApiClient;
import player.codec.DispatchRunnable;

public class DeleteCallback implements ConfirmDialog.DialogHandle {
	public final int position;
	public final ConfirmDialog dialog;
	public final ArrayList items;
	public final sycnActivity activity;

	@Override
	public void cancel() {
		dialog.dialog.dismiss();
	}
	
	@Override
	public void onConfirm() {
		dialog.dialog.dismiss();
		// position must be a valid index into items, and that element must be a ChooseItem, or the
		// cast throws.
		ChooseItem item = (ChooseItem) items.get(position);
		// With uid 42 and key "notes" this builds "(uid,42)%%(type,notes)".
		final String filter = "(uid,"+ VipUtils.getUid()+")%%(type,"+item.key+")";
		ApiClient.getInstance().post("https://203.0.113.1:9090/days/user/deleteData", filter, new DeleteRequestCallback(item));
	}
	
	// Handles the server's reply to the delete request for one item
	public class DeleteRequestCallback implements ApiClient.Callback {
		/**
		 * Exposes the enclosing instance so DispatchRunnable2 kind 0 can reach activity to show
		 * its toast.
		 */
		public final DeleteCallback outer = DeleteCallback.this;
		private final ChooseItem item;
		
		DeleteRequestCallback(ChooseItem item) {
			this.item = item;
		}
		
		@Override
		public void onFailure(Call call, IOException e) {
			// Network callbacks arrive off the activity's handler, so UI work is posted to that
			// handler rather than done here.
			activity.handler.post(new DispatchRunnable2(this, 0));
		}
		
		@Override
		public void onResponse(Call call, Response response) throws IOException {
			// The body is read and ignored, so any reply that reaches onResponse, whatever its
			// status code, leads to the code-15 runnable.
			response.body().string();
			response.close();
			activity.handler.post(new DispatchRunnable(this, item, 15));
		}
	}
	
	public DeleteCallback(sycnActivity 同步, ConfirmDialog activate, ArrayList chooseItems, int position) {
			
		this.activity = 同步;
			this.dialog = activate;
			this.items = chooseItems;
			this.position = position;
			
		}
}
