/*
 * Builds an article from a server template: the user fills in a title, a cover and text or image
 * blocks, then opens a preview or saves a draft. getSimpleTpl loads the template, setUI turns each
 * module into a ViewM inside ll_model, and formatData reads those views back into the same JSON.
 * Picked pictures enter the shared imgs list; upLoadImg then runs a chain of luban compression,
 * getSign and uploadImage calls, recording each server name in netSrc. isUpload marks a running
 * chain, and formatData returns no data while any entry in imgs lacks a server name.
 */
package com.valsarel.net.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.UIBaseActivity;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.ActivityBigPic;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.ActivityResult;
import com.valsarel.net.model.ActivityResultEvent;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.dialog.init.IDYesNo;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.FileSizeUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.Luban;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picker and clip results arrive through the EventBus subscriber onActivityResult as
 * ActivityResultEvent, not through an Activity callback.
 */
public class UIEditLightExperience extends UIBaseActivity {

	/**
	 * Holds the template result from setUI, which formatData fills in. It stays null until the
	 * template arrives, and onBack and the cover click check for that.
	 */
	private JSONObject content;

	/**
	 * Holds every picture path the page knows, in order: server URLs from setUI or local paths
	 * from the pickers. Compressed copies replace entries in place, and the upload chain walks
	 * this list by index.
	 */
	private List<String> imgs = new LinkedList<>();
	/**
	 * Maps a shown path to its server-side name; a path with an entry counts as uploaded. setUI
	 * maps IMAGE_BASE_URL plus the name back to the bare name, so loaded images need no upload.
	 */
	private HashMap<String,String> netSrc = new HashMap<String, String>();
	// Compressed copy -> the picked picture it was made from.
	private HashMap<String,String> lubanSrc = new HashMap<String, String>();

	/**
	 * Holds views in the order they go into ll_model: text blocks, image blocks and one spacer per
	 * section. formatData and onActivityResult both iterate it.
	 */
	private LinkedList<ViewM> vmList = new LinkedList<>();

	/**
	 * Pairs an inflated block view with its module JSON; image blocks also carry their adapter and
	 * picker request code.
	 */
	class ViewM{
		/**
		 * Uses -1 for views that take no picker result; text blocks and spacers are built with
		 * this constructor.
		 */
		public ViewM(View view,JSONObject data){
			this.view = view;
			this.data = data;
			this.requestCode = -1;
		}

		public ViewM(View view,JSONObject data,int requestCode){
			this.view = view;
			this.data = data;
			this.requestCode = requestCode;
		}

		View view;
		JSONObject data;

		public <T extends View> T find(int id) {
			return (T) view.findViewById(id);
		}



		IMGAdapter adapter;
		int requestCode;

		public int getRequestCode() {
			return requestCode;
		}

		public IMGAdapter getAdapter() {
			return adapter;
		}

		public void setAdapter(IMGAdapter adapter) {
			this.adapter = adapter;
		}

		public JSONObject getData() {
			return data;
		}

		public View getView() {
			return view;
		}
	}

	/**
	 * Returns content filled from the page, or null after a toast. With check false, only the
	 * upload state can make it return null. Example: an empty cover, empty title, empty texts and
	 * no block images leave is_blank true; filling any one of them makes it false.
	 */
	private JSONObject formatData(boolean check){
		//确认图片是否上传完成
		boolean is_blank = false;

		for (String img : imgs){
			// Tested per entry, so with imgs empty the upload state is not checked.
			if (isUpload){
				GHelper.getInstance().toast("图片上传中...");
				return null;
			}

			// A path without a server name starts the chain and returns null; calling again after
			// the chain ends yields the data.
			if (netSrc.get(img) == null){
				GHelper.getInstance().toast("图片上传中...");
				upLoadImg();
				return null;
			}
		}

		if (check) {
			if (JsonHelper.isEmply(content, "srcCover")) {
				GHelper.getInstance().toast("请选择封面图");
				return null;
			}
		}

		// cover receives the server name of srcCover. A compressed cover still resolves, because
		// onUploadSucceed also maps the picked path through lubanSrc.
		if (JsonHelper.isEmply(content, "srcCover")){
			is_blank = true;
			new JsonHelper(content).put("cover","");
		}else{
			new JsonHelper(content).put("cover",netSrc.get(content.optString("srcCover")));
		}

		//title
		EditText et_light_title = find(R.id.et_light_title);
		String title = et_light_title.getText().toString();

		//title
		if (check) {
			if (title.length() <= 0) {
				GHelper.getInstance().toast("请输入标题");
				return null;
			}
		}

		// Only an empty cover starts is_blank as true, so a title alone is enough to clear it.
		if (title.length() > 0)
			is_blank = false;

		new JsonHelper(content).put("title",title);

		// Spacer views have empty data, so optString("type") is "" and neither case runs.
		for (ViewM vm : vmList){
			switch (vm.getData().optString("type")){
				case "text":
					EditText textView = vm.find(R.id.et_light_content);
					String value = textView.getText().toString();
					if (check) {
						if (value.length() <= 0) {
							GHelper.getInstance().toast("请输入内容");
							textView.requestFocus();
							textView.setSelection(value.length());
							return null;
						}
					}

					// Checked after the empty test, so an empty field gets the first message.
					// Example: 49 characters fail and 50 pass.
					if (check) {
						if (value.length() < 50) {
							GHelper.getInstance().toast("请输入至少50字");
							textView.requestFocus();
							return null;
						}
					}

					if (value.length() > 0)
						is_blank = false;

					new JsonHelper(vm.data).put("content",value);

					break;
				case "img":

					// This local imgs is the block's adapter list and hides the field inside this
					// case.
					ArrayList<String> imgs = vm.getAdapter().getImg();
					if (imgs != null && imgs.size() > 0) {
						is_blank = false;
					}else if (check){
						GHelper.getInstance().toast("请上传图片");
						return null;
					}else{
						// Without images and without check, the block keeps two empty arrays.
						JSONArray _imgs = new JSONArray();
						JSONArray _srcImgs = new JSONArray();

						new JsonHelper(vm.data).put("content",_imgs).put("srcImg",_srcImgs);
						break;
					}

					JSONArray _imgs = new JSONArray();
					JSONArray _srcImgs = new JSONArray();

					new JsonHelper(vm.data).put("content",_srcImgs);

					// content gets server names looked up in netSrc, and srcImg gets the paths the
					// adapter shows.
					for (String img1 : imgs){
						_imgs.put(netSrc.get(img1));
						_srcImgs.put(img1);
					}

					new JsonHelper(vm.data).put("content",_imgs).put("srcImg",_srcImgs);

					break;
			}
		}


		// saveLight later reads blogid from here.
		new JsonHelper(content).put("is_blank",is_blank)
				.put("blogid",getData().optString("blogid"));

		return content;
	}

	/**
	 *  获取简析模板
	 */
	private void getSimpleTpl() {

		// id was copied from orderid in onViewCreate before this request. A resultCode of 0 passes
		// result to setUI; any other code shows errorMsg.
		HttpHelper helper = HttpHelper.instance();
		ParamHelper param = helper.getParamHelper();
		param.put("orderid", getData().optString("id"))
				.put("blogid", getData().optString("blogid"))
				.put("uid", UserHelper.getInstance().getUser().optString("uid"));
		helper.execute(helper.getAPIService().getSimpleTpl(param.signParam()), new NetworkCallback() {
			@Override
			public void onSuccess(JSONObject obj) {
				if (obj.optInt("resultCode") == 0) {
					setUI(obj.optJSONObject("result"));
				} else {
					GHelper.getInstance().toast(obj.optString("errorMsg"));
				}
			}

			@Override
			public void onBack() {

			}
		});
	}

	/**
	 * Sends the draft with displayorder -2 and the sections as a JSON string; null json does
	 * nothing. A resultCode of 0 posts saveLightDraft and leaves, -4 shows the message and also
	 * leaves, and any other code keeps the page open.
	 */
	private void saveLight(JSONObject json){
		if (json != null) {

			// The callback's onBack dismisses this dialog.
			MainLoadingDialog dialog = new MainLoadingDialog(uiModel.getView().getContext());
			dialog.setMessage("保存中...");
			DialogHelper.show(dialog);

			HttpHelper helper = HttpHelper.instance();
			ParamHelper param = helper.getParamHelper();
			JSONArray con = json.optJSONArray("content");
			// A missing content array is sent as "[]".
			if (con == null)
				con = new JSONArray();
			param.put("orderid", json.optString("orderid"))
					.put("uid", json.optString("uid"))
					.put("title",json.optString("title"))
					.put("blogid", json.optString("blogid"))
					.put("displayorder", "-2")
					.put("cover", json.optString("cover"))
					.put("content", con.toString());
			helper.execute(helper.getAPIService().addSimpleArticle(param.signParam()), new NetworkCallback() {
				@Override
				public void onSuccess(JSONObject obj) {
					if (obj.optInt("resultCode") == 0) {
						GHelper.getInstance().toast("保存成功");
						EventBus.getDefault().post(new Event().setHow("saveLightDraft"));
						NavHelper.back();
					} else if (obj.optInt("resultCode") == -4) {
						GHelper.getInstance().toast(obj.optString("errorMsg"));
						NavHelper.back();
					} else {
						GHelper.getInstance().toast(obj.optString("errorMsg"));
					}
				}

				@Override
				public void onBack() {
					DialogHelper.dismiss(dialog);
				}

			});
		}
	}

	/**
	 * Clears imgs, netSrc and vmList before rebuilding, so a second call does not mix in stale
	 * paths.
	 */
	private void setUI(JSONObject json){
		if (json == null)
			return;

		this.content = json;
		imgs.clear();
		netSrc.clear();
		vmList.clear();

		// tip
		LinearLayout ll_tip = find(R.id.ll_tip);
		TextView tv_tip = find(R.id.tv_tip);
		// A displayorder of -3 shows the tip panel with the describe text.
		if(json.optInt("displayorder") == -3) {
			ll_tip.setVisibility(View.VISIBLE);
			tv_tip.setText(json.optString("describe"));
		} else {
			ll_tip.setVisibility(View.GONE);
		}

		if (!JsonHelper.isEmply(json,"title")){
			EditText title = find(R.id.et_light_title);
			title.setText(json.optString("title"));
		}

		ImageView close = uiModel.findView(R.id.close);

		if (!JsonHelper.isEmply(json,"cover")){
			ImageView iv = find(R.id.iv_cover);
			String cover = json.optString("cover");
			ImageLoader.loadImage(cover,iv);
			// The loader gets the bare name, while imgs and srcCover hold the prefixed form.
			// netSrc maps that form back, so formatData writes the original name into cover.
			cover = Constants.IMAGE_BASE_URL + cover;
			netSrc.put(cover,json.optString("cover"));
			imgs.add(cover);

			new JsonHelper(json).put("srcCover",cover);

			close.setVisibility(View.VISIBLE);

		}else{
			close.setVisibility(View.GONE);
		}
		// The remove label follows the close button; the add label shows only when the close
		// button is hidden.
		find(R.id.tv_cover_remove).setVisibility(close.getVisibility());
		find(R.id.tv_cover_add).setVisibility(close.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

		JSONArray content = json.optJSONArray("content");

		if (content == null)
			return;


		JSONObject object;
		JSONObject module = null;

		LinearLayout ll_model = find(R.id.ll_model);
		ll_model.removeAllViews();

		int count;

		View view;

		JSONArray array;
		// Each section's modules are added in order, then a spacer closes the section; a section
		// without a module array still gets its spacer.
		for (int i = 0, length = content.length(); i < length; i++){
			object = content.optJSONObject(i);
			array = object.optJSONArray("module");

			count = array == null ? 0 : array.length();

			for (int j = 0; j < count; j++){

				module = array.optJSONObject(j);

				switch (module.optString("type")){
					case "text":
						view = LayoutInflater.from(ll_model.getContext()).inflate(R.layout.item_light_text,ll_model,false);

						ViewM vm = new ViewM(view,module);

						TextView tv_title = vm.find(R.id.tv_title);
						tv_title.setText(module.optString("tips"));

						if (!JsonHelper.isEmply(module,"content")) {
							EditText et = vm.find(R.id.et_light_content);
							et.setText(module.optString("content"));
						}

						vmList.add(vm);

						break;
					case "img":

						view = LayoutInflater.from(ll_model.getContext()).inflate(R.layout.item_light_img,ll_model,false);

						// Each image block gets its own request code, so onActivityResult can
						// route picker results to it. Example: with two views already in vmList
						// the code is 20002, clear of the cover codes UI_IV_COVER and UI_IV_COVER_CLIP.
						vm = new ViewM(view,module,vmList.size() + ActivityResult.UI_IMG);

						TextView tv_title1 = vm.find(R.id.tv_title);
						tv_title1.setText(module.optString("tips"));

						JSONArray con_img = module.optJSONArray("content");

						JSONArray srcImgs = new JSONArray();
						ArrayList<String> list = new ArrayList<>();
						if (con_img != null && con_img.length() > 0){
							for (int k = 0; k < con_img.length(); k++){
								String img = con_img.optString(k);

								String url = img;
								img = Constants.IMAGE_BASE_URL + img;
								netSrc.put(img,url);
								list.add(img);

								srcImgs.put(img);

								imgs.add(img);
							}
						}

						new JsonHelper(module).put("srcImg",srcImgs);

						RecyclerView rv = vm.find(R.id.rv);
						rv.setLayoutManager(new LinearLayoutManager(rv.getContext(),LinearLayoutManager.HORIZONTAL,false));
						vm.setAdapter(new IMGAdapter(list,vm));
						rv.setAdapter(vm.getAdapter());

						vmList.add(vm);

						break;
				}

			}

			// The spacer takes a vmList slot, so it shifts the request codes of later image
			// blocks.
			vmList.add(new ViewM(LayoutInflater.from(ll_model.getContext()).inflate(R.layout.item_light_view,ll_model,false)
					,new JSONObject()));

		}

		// Views are attached only after the loop, in vmList order.
		for (ViewM view1 : vmList){
			ll_model.addView(view1.getView());
		}

	}

	@Override
	public View onCreateView(FragmentHost host) {
		// Registration lasts until onDestroy, so events stop once the page is gone.
		EventBus.getDefault().register(this);
		return host.getLayoutInflater().inflate(R.layout.ui_edit_light_experience, host.getRoot(), false);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(Event e){
		switch (e.how){
			case "postLight":
				// A posted article closes this page.
				NavHelper.backWithListener((FragmentHost.TransitionListeners) null);
				break;
		}
	}

	/**
	 * Holds the path of the task in progress; the success callback pairs it with uploadNet.
	 */
	private String uploadImg;
	/**
	 * Holds the file id set for the latest task; it becomes the netSrc value on success.
	 */
	private String uploadNet;
	/**
	 * Holds the signature fetched by getSign and reused for every task until the next fetch.
	 */
	private String uploadImageSign;
	/**
	 * Set by upLoadImg. It is cleared when the chain passes the last entry, when compression fails
	 * or when the signature request fails.
	 */
	private boolean isUpload = false;
	private UploadManager photoUploadMgr = null;
	IUploadTaskListener uploadTaskListener =  new IUploadTaskListener() {

		@Override
		public void onUploadProgress(long totalSize, long uploadedSize) {
			// Example: 512 of 2048 bytes gives 25.
			long progress = (long) ((uploadedSize * 100) / (1.0f * totalSize));
			Log.i( "Demo", "上传进度: " + progress + "%");
		}

		@Override
		public void onUploadSucceed(FileInfo result) {
			// Continues after the last occurrence of the uploaded path; uploadImage skips entries
			// that are already mapped.
			int index = imgs.lastIndexOf(uploadImg) + 1;

			netSrc.put(uploadImg,uploadNet);
			// A compressed copy stands for its picture, which the cover and the blocks still name.
			if (lubanSrc.containsKey(uploadImg))
				netSrc.put(lubanSrc.get(uploadImg),uploadNet);
			if (index < imgs.size()){
				uploadImage(imgs.get(index));
			}else{
				isUpload = false;
			}

		}

		@Override
		public void onUploadFailed(int errorCode, String msg) {
			// Without +1, the same path is uploaded again. If that path has left imgs, lastIndexOf
			// gives -1 and the chain stops.
			int index = imgs.lastIndexOf(uploadImg);

			Log.i( "Demo", "上传结果:失败! ret:" + errorCode + " msg:" + msg);
			if (index >= 0 && index < imgs.size()){
				uploadImage(imgs.get(index));
			}else{
				isUpload = false;
			}

		}

		@Override
		public void onUploadStateChange(ITask.TaskState state) {

		}
	};

	/**
	 * Starts at the first entry; luban walks imgs, then getSign and uploadImage walk it again.
	 * imgs.get(0) throws on an empty list, so imgs needs an entry here.
	 */
	private void upLoadImg(){
		isUpload = true;

		luban(imgs.get(0));

	}

	@Override
	public void onViewCreate() {
		super.onViewCreate();

		uiModel = new ViewComponent(this);

		uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBack();
			}
		});

		// The no-op listener makes the root clickable, so touches stop at this page.
		getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// getSimpleTpl sends id as orderid, so this copy must come before that call.
		new JsonHelper(getData()).put("id",getData().optString("orderid"));

		//编辑标题
		final EditText et_light_title = uiModel.findView(R.id.et_light_title);
		final TextView tv_title_number = uiModel.findView(R.id.tv_title_number);

		final TextView tv_title = uiModel.findView(R.id.tv_title);
		tv_title.setText("撰写轻体验");
		uiModel.findView(R.id.tv_right).setVisibility(View.VISIBLE);
		final TextView tvRight = uiModel.findView(R.id.tv_right);
		tvRight.setText("下一步");

		// Stays disabled until the title watcher sees at least one character.
		uiModel.findView(R.id.tv_right).setEnabled(false);

		et_light_title.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			int mStart;
			int mCount;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mStart = start;
				mCount = count;
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Example: a title of "abc" shows "3/20".
				tv_title_number.setText(String.format(Locale.CHINA,"%d/20",s.length()));

				if (s.length() > 0)
					tvRight.setEnabled(true);
				else
					tvRight.setEnabled(false);

			}
		});

		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// formatData(true) requires a cover, a title, texts of at least 50 characters and
				// images in each block. null means a toast was shown or an upload started.
				JSONObject json = formatData(true);
				if (json != null)
					NavHelper.open(new UILightExperiencePreview().setData(json));
			}
		});

		getSimpleTpl();

		//选择封面
		final ImageView iv_cover = find(R.id.iv_cover);
		iv_cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (content == null)
					return;
				String path = content.optString("srcCover");
				// An existing cover opens the viewer; otherwise the picker opens for one image
				// under request UI_IV_COVER.
				if (path != null && path.length() > 0){
					JSONArray array = new JSONArray();
					array.put(new JsonHelper().put("img",path).put("noSave",true).getJson());

					// The viewer gets only the cover, marked noSave.
					Intent intent = new Intent(MainActivity.instance(), ActivityBigPic.class);
					intent.putExtra("data",
							new JsonHelper().put("pic", array).put("", array).getJson().toString());
					MainActivity.instance().startActivity(intent);
				}else{
					MultiImageSelector
							.create()
							.count(1)
							.multi()
							.start(MainActivity.instance(),ActivityResult.UI_IV_COVER);
				}

			}
		});

		//关闭提示
		find(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				find(R.id.ll_tip).setVisibility(View.GONE);
			}
		});

		//删除封面
		final ImageView close = uiModel.findView(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				find(R.id.tv_cover_remove).setVisibility(View.GONE);
				find(R.id.tv_cover_add).setVisibility(View.VISIBLE);
				// Only srcCover is cleared, so formatData then writes an empty cover; imgs keeps
				// the old path.
				new JsonHelper(content).put("srcCover","");
				iv_cover.setImageResource(R.drawable.icon_photo_add);
			}
		});


	}

	@Override
	public boolean onBack() {
		// Before the template arrives there is nothing to save.
		if (content == null) {
			NavHelper.back();
			return true;
		}

		final JSONObject json = formatData(false);

		// null here means an upload is pending; the page stays open while the chain runs.
		if (json == null)
			return true;

		// Nothing was entered, so no draft prompt is shown.
		if (json.optBoolean("is_blank")) {
			NavHelper.back();
			return true;
		}

		// Not cancelable, so the user must pick one of the two buttons.
		final Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
		dialog.setCancelable(false);
		new IDYesNo(dialog, new IDYesNo.CallBackListener() {
			@Override
			public void no() {
				NavHelper.back();
			}

			@Override
			public void yes() {
				saveLight(json);
			}
		});

		((TextView) dialog.findViewById(R.id.tv_d_msg)).setText("离开后已编写的内容将保存，\n您可在\"我的文章\"中查看和继续编写，\n确定要离开编辑页面吗？");

		TextView surebtn = ((TextView) dialog.findViewById(R.id.tv_d_yes));

		surebtn.setTextColor(Color.parseColor("#F66039"));
		surebtn.setText("保存并离开");

		TextView cancelbtn = ((TextView) dialog.findViewById(R.id.tv_d_no));
		cancelbtn.setTextColor(Color.parseColor("#333333"));
		cancelbtn.setText("直接离开");

		DialogHelper.show(dialog);

		return true;
	}

	////////////////图片处理//////////////////

	public void luban(final String path){

		// Compresses oversized entries one by one, then calls getSign after the last entry. A path
		// no longer in imgs restarts from the first entry. Example: with imgs [A small, B large],
		// luban(A) moves to B, and B is compressed to B'. imgs becomes [A, B'], and if B' is
		// within the limit, luban(B') finds index 2 and requests the signature.
		if (!imgs.contains(path) && imgs.size() > 0) {
			luban(imgs.get(0));
			return;
		}

		int index = imgs.lastIndexOf(path) + 1;

		if (path != null && path.length() > 0){
			// 800 is compared with what FileSizeUtil returns in its mode 2.
			if (FileSizeUtil.getFileOrFilesSize(path, 2) > 800){
				final File file = new File(path);
				Luban.get(uiModel.getView().getContext())
						.load(file)
						.putGear(3)
						.setCompressListener(new Luban.OnCompressListener() {
							@Override
							public void onStart() {
							}

							@Override
							public void onSuccess(final File file) {
								// Posting to the view runs the list change and the next step on
								// the UI thread.
								getView().post(new Runnable() {
									@Override
									public void run() {
										// Records compressed to picked, so onUploadSucceed also
										// maps the picked path that the cover and block data still
										// use.
										lubanSrc.put(file.getPath(), path);
										// Replaces the entry in place, so the walk goes on from
										// the same position; the recursive call re-checks the
										// copy's size.
										imgs.set(imgs.indexOf(path),file.getPath());
										luban(file.getPath());
									}
								});
							}

							@Override
							public void onError(Throwable e) {
								// 当压缩过程出现问题时调用
								isUpload = false;
							}
						}).launch();
			}else{
				// index reaches imgs.size() only after the last entry.
				if (index >= imgs.size()){
					getSign();
				}else{
					luban(imgs.get(index));
				}
			}
		}else{
			if (index >= imgs.size()){
				// Posted through the page view so the signature request is issued on the UI thread,
				// whatever thread reached the last entry.
				getView().post(new Runnable() {
					@Override
					public void run() {
						getSign();
					}
				});

			}else{
				luban(imgs.get(index));
			}
		}
	}

	//////////////腾讯云图片上传//////////////////

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActivityResult(ActivityResultEvent e){
		// UI_IV_COVER and UI_IV_COVER_CLIP belong to the cover; any other code is matched against
		// each block's requestCode.
		switch (e.getRequestCode()){
			case ActivityResult.UI_IV_COVER: //封面
				if (e.getResultCode() == Activity.RESULT_OK){
					Intent data = e.getData();
					List<String> paths = data.getStringArrayListExtra("select_result");
					if (paths.size() > 0) {
						// The chosen cover path is passed on under request UI_IV_COVER_CLIP; that result
						// carries the final path under "path".
						MultiImageSelector.clip(MainActivity.instance(),paths.get(0),2f,ActivityResult.UI_IV_COVER_CLIP);
					}
				}
				break;
			case ActivityResult.UI_IV_COVER_CLIP:
				if (e.getResultCode() == Activity.RESULT_OK){
					Intent data = e.getData();
					String path = data.getStringExtra("path");
					ImageLoader.loadImage(path, (ImageView) find(R.id.iv_cover),"");
					// The previous cover path leaves imgs, so it is not uploaded again.
					String src = content.optString("srcCover");
					new JsonHelper(content).put("srcCover",path);
					if (src != null)
						imgs.remove(src);

					ImageView close = find(R.id.close);
					if (close != null){
						close.setVisibility(View.VISIBLE);
						find(R.id.tv_cover_remove).setVisibility(View.VISIBLE);
						find(R.id.tv_cover_add).setVisibility(View.GONE);
					}


					imgs.add(path);

					// Restarts at the first entry; uploadImage skips entries that are already
					// mapped.
					upLoadImg();

				}
				break;
			default:
				for (ViewM view : vmList) {
					if (view.getRequestCode() == e.getRequestCode() && e.getResultCode() == Activity.RESULT_OK) {
						IMGAdapter adapter = view.getAdapter();

						List<String> paths = e.getData().getStringArrayListExtra("select_result");
						// Selected paths go to both the block's list and imgs, which keeps the two
						// in step.
						adapter.getImg().addAll(paths);
						imgs.addAll(paths);
						adapter.notifyDataSetChanged();

						JSONObject json = view.getData();

						if (json != null){
							JSONArray src = json.optJSONArray("srcImg");
							if (src == null)
								src = new JSONArray();

							for (String img : adapter.getImg()){
								src.put(img);
							}

							// formatData rebuilds both content and srcImg from the adapter list
							// before anything is sent.
							new JsonHelper(json).put("content",src);

						}

						// A running chain reads imgs.size() at each step, so it reaches the
						// appended paths itself.
						if (!isUpload)
							upLoadImg();

						// Stops at the first matching block; codes differ because each one comes
						// from vmList.size().
						return;
					}
				}

				break;
		}
	}

	public void uploadImage(String path){

		// Set before the skip test, so a later callback reads the path of the most recent call.
		// Mapped paths recurse to the next entry and clear isUpload after the last one; otherwise
		// the listener continues the chain.
		uploadImg = path;

		int index = imgs.lastIndexOf(path) + 1;

		if (netSrc.get(path) != null) {
			if (index < imgs.size())
				uploadImage(imgs.get(index));
			else
				isUpload = false;
			return;
		}

		BitmapFactory.decodeFile(path).recycle();

		PhotoUploadTask task = new PhotoUploadTask(path, uploadTaskListener);
		task.setBucket("20160308");

		// A fresh random id names each file, and uploadNet keeps it for onUploadSucceed.
		UUID fileId = UUID.randomUUID();
		uploadNet = fileId + "";
		task.setFileId(fileId + "");

		task.setAuth(uploadImageSign);

		// Created on the first upload and reused by later ones.
		if (photoUploadMgr == null){
			photoUploadMgr = new UploadManager(uiModel.getView().getContext(), "YOUR_APP_ID", Const.FileType.Photo, "qcloudphoto");
		}
		photoUploadMgr.upload(task);
	}

	public void getSign(){
		// Seconds since the epoch, sent as time.
		long time = System.currentTimeMillis() / 1000;

		HttpHelper helper = HttpHelper.instance();
		ParamHelper param = helper.getParamHelper();
		Map<String, String> map = param.put("time",time + "")
				.signParam();
		helper.execute(helper.getAPIService().getUploadImageSign(map), new NetworkCallback() {
			@Override
			public void onSuccess(JSONObject obj) {
				if (obj.optInt("resultCode") == 0){
					uploadImageSign = obj.optString("result");
					// Starts uploading at the first entry once the signature is stored.
					if (imgs.size() > 0)
						uploadImage(imgs.get(0));
				}else{
					isUpload = false;
					GHelper.getInstance().toast(obj.optString("errorMsg"));
				}
			}

			@Override
			public void onBack() {

			}

			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);
				// A failed request ends the chain, so a later upLoadImg can start a new one.
				isUpload = false;
			}
		});
	}

	/**
	 * Lists one block's images, the same list object ViewM hands to onActivityResult, and adds a
	 * trailing add tile while fewer than three are shown.
	 */
	class IMGAdapter extends RecyclerView.Adapter<BaseViewHolder> {

		private ArrayList<String> img;
		private ViewM vm;

		public IMGAdapter(ArrayList<String> img,ViewM vm){
			this.img = img;
			this.vm = vm;
		}

		public ArrayList<String> getImg() {
			return img;
		}

		@Override
		public int getItemCount() {
			// Example: 2 images give 3 items, the last being the add tile; 3 images give 3 items
			// and no add tile.
			int size = img == null ? 0 : img.size();
			return size < 3 ? size + 1 : size;
		}

		@Override
		public void onBindViewHolder(BaseViewHolder holder, int position) {

			ImageView iv = holder.getView(R.id.iv);
			ImageView close = holder.getView(R.id.close);

			// The empty tag on iv tells the click handler to open the picker.
			if (position >= img.size()){
				//加号
				close.setTag(R.id.iv_close,0);

				close.setVisibility(View.GONE);

				iv.setImageResource(R.drawable.icon_photo_add);
				iv.setTag(R.id.iv,"");

			}else{
				// The position is stored on close for its click listener, and tags are refreshed
				// on every bind.
				close.setTag(R.id.iv_close,position);

				String url = img.get(position);

				close.setVisibility(View.VISIBLE);
				ImageLoader.loadImage(url,iv,"");
				iv.setTag(R.id.iv,url);
			}
			holder.getView(R.id.tv_remove).setVisibility(close.getVisibility());
			holder.getView(R.id.tv_add).setVisibility(position >= img.size() ? View.VISIBLE : View.GONE);

		}

		@Override
		public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid,parent,false));

			ImageView close = holder.getView(R.id.close);
			ImageView iv = holder.getView(R.id.iv);

			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes the image from this list and the first equal entry in imgs; netSrc
					// keeps its entry.
					int position = (int)v.getTag(R.id.iv_close);
					String path = img.get(position);
					img.remove(position);
					imgs.remove(path);
					IMGAdapter.this.notifyDataSetChanged();
				}
			});

			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String src = (String)v.getTag(R.id.iv);

					if (src != null && src.length() > 0) {
						JSONArray array = new JSONArray();
						for (String s : img){
							array.put(new JsonHelper().put("img",s).put("noSave",true).getJson());
						}

						Intent intent = new Intent(MainActivity.instance(), ActivityBigPic.class);
						intent.putExtra("data",
								new JsonHelper().put("toPageIndex",img.indexOf(src)).put("pic", array).put("", array).getJson().toString());
						MainActivity.instance().startActivity(intent);
					}else{
						// The picker limit keeps the block at three images; with one image, up to
						// two more can be picked.
						int size = img == null ? 0 : img.size();
						MultiImageSelector
								.create()
								.count(3 - size)
								.multi()
								.start(MainActivity.instance(),vm.getRequestCode());
					}

				}
			});

			return holder;

		}

	}

}
