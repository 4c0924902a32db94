// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), not served here: one plain page view ("name / Page n / N") per page of a PDF file.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private final File file;
    private final int pageCount;

    /** path: a file, or a file name in the cache folder (where RemotePDFViewPager saves). */
    public PDFPagerAdapter(Context context, String path) {
        this.context = context;
        File f = new File(path);
        this.file = f.isAbsolute() ? f : new File(context.getCacheDir(), path);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            // A page object is "/Type /Page"; "/Type /Pages" is the page tree.
            Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(new String(bytes, "ISO-8859-1"));
            int count = 0;
            while (m.find()) {
                count++;
            }
            pageCount = count;
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + file, e);
        }
    }

    public File getFile() {
        return file;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        page.setTextColor(Color.DKGRAY);
        page.setText(file.getName() + "\nPage " + (position + 1) + " / " + pageCount);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
