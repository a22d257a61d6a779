package com.daltevex.statusdownloaderforwhatsapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Opens a WhatsApp chat with a number that need not be saved as a contact, with the message
 * already typed.
 */
public class WhatsAppChat extends AppCompatActivity {
    EditText numberField;
    ChatEditText messageField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_chat);
        numberField = (EditText) findViewById(R.id.chatNumber);
        messageField = (ChatEditText) findViewById(R.id.chatMessage);
        Button send = (Button) findViewById(R.id.chatSend);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // WhatsApp's link takes the number as digits only, country code first.
        String number = numberField.getText().toString().replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            Toast.makeText(this, "Please enter a phone number", Toast.LENGTH_LONG).show();
            return;
        }
        String message = messageField.getText().toString();
        Uri link = Uri.parse("https://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(message));
        startActivity(new Intent(Intent.ACTION_VIEW, link));
    }
}
