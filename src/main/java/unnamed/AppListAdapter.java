/*
 * Binds a list of installed-app records to rows showing each app's icon and label; a tap opens the
 * result screen with a store URL built from the package name, which that screen shows and encodes
 * as a QR code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevan.qrcode.R;
import com.calmevan.qrcode.activities.ResultActivity;

import java.util.List;

/**
 * Rows of installed apps, each with its icon and name; a tap opens the QR code of the app's store
 * link.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    /**
     * The package name is appended after id= as it is, with no encoding.
     */
    public static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    public final Context context;
    /**
     * The caller's list is kept by reference, not copied, so changes to it need the adapter to be
     * notified.
     */
    public final List<ApplicationInfo> apps;
    public final PackageManager packageManager;

    public AppListAdapter(Context context, List<ApplicationInfo> apps) {
        this.context = context;
        this.apps = apps;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        ApplicationInfo app = apps.get(position);
        // Icon and label are loaded through the package manager on every bind, on the main thread.
        holder.icon.setImageDrawable(app.loadIcon(packageManager));
        holder.name.setText(app.loadLabel(packageManager));
        // A new listener is set on each bind, so a recycled row opens the app now bound to it.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, ResultActivity.class).putExtra("result", STORE_LINK + app.packageName)));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
