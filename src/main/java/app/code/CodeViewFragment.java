/*
 * Shows one code file in one of three views chosen by refreshView: an editable text field when
 * mode is set, a web view when the code is a web address to a page or image, or a
 * syntax-highlighted CodeView otherwise. In edit mode every change is written back to the selected
 * tab of the AddCode host. Code, mode, file name and host are set from outside, and refreshView
 * runs once the views exist.
 */
package app.code;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppUtils;
import app.code.add.dialogs.CodeMarker;

import com.galdaro.learnoset.code.add_code.AddCode;
import com.learnoset.R;

import androidx.fragment.app.Fragment;

import io.github.kbiakov.codeview.CodeView;
import io.github.kbiakov.codeview.adapters.Options;
import io.github.kbiakov.codeview.highlight.ColorTheme;

public class CodeViewFragment extends Fragment {

    public CodeView codeView;
    public WebView webView;
    public EditText codeEditor;

    public String code = "";
    /**
     * Any non-empty mode selects the editor, while the empty default shows the code read-only.
     */
    public String mode = "";

    public CodeMarker editorHost;

    public String[] fileNameParts;

    /**
     * With both mode and code empty, no view's visibility is changed.
     */
    public void refreshView(){
        if (!mode.isEmpty()){
            codeEditor.setText(code);

            if (code.isEmpty())
                codeEditor.setHint("Write your code here...                                                                          .");

            codeView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);

            codeEditor.setVisibility(View.VISIBLE);

            ((InputMethodManager)requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInputFromWindow(codeEditor.getWindowToken(),
                            InputMethodManager.SHOW_FORCED, 0);
        } else if (!code.isEmpty()) {

            codeEditor.setVisibility(View.GONE);

            // Only the first eight characters, or the whole code if it is shorter, are checked for
            // the text from AppUtils.decrypt, so short code doesn't throw. Both tests must pass
            // for the web view.
            if (code.substring(0, Math.min(8, code.length())).contains(AppUtils.decrypt("FscSdMgYe0BJGWqvTDvQHw==", getContext())) &&
                (code.contains(".php") || code.contains(".html") || code.contains(".gif") ||
                code.contains(".png") || code.contains(".jpg"))
            ) {
                webView.setVisibility(View.VISIBLE);
                codeView.setVisibility(View.GONE);

                webView.setBackgroundColor(Color.WHITE);
                webView.loadUrl(code);

            } else {
                codeView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);

                // default options, then language (file extension), code and theme
                Options options = Options.Default.get(requireContext());
                // The last dot-separated part of the file name is the language, e.g. "Main.java"
                // gives "java", so setFileName must have been called first.
                options.withLanguage(fileNameParts[fileNameParts.length - 1]);
                options.withCode(code);
                options.withTheme(ColorTheme.DEFAULT);
                codeView.setOptions(options);
            }
        }

        // The watcher is added after setText, so the text set in this call isn't copied back by
        // it.
        codeEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is written back, down to an empty editor. With the last tab deleted
                // there is no tab to write to.
                if (!mode.isEmpty() && !((AddCode) editorHost).codeTabs.isEmpty()) {
                    // In edit mode the host must be an AddCode, and selectedTab must index its
                    // codeTabs.
                    AddCode addCode = (AddCode) editorHost;
                    addCode.codeTabs.get(addCode.selectedTab).code = s.toString();
                }
            }
        });
    }

    public void setFileName(String name) {
        // Splits on literal dots: "a.b.py" gives ["a", "b", "py"], and a name without dots gives
        // one part, the whole name.
        fileNameParts = name.split("\\.");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_code_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        codeView = view.findViewById(R.id.code_view);
        webView = view.findViewById(R.id.webView);
        codeEditor = view.findViewById(R.id.codeEditor);

        refreshView();
    }
}
