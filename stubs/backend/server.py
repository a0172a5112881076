#!/usr/bin/env python3
"""Stand-in (stubs/) for the app's backend, which is not part of this code.

GET: /img/NAME answers that PNG from img/; any other path the JSON stored under it in data.json,
where a list keeps only the records whose fields equal every query parameter.
POST: answers OK and saves an uploaded file under uploads/.
Start: python3 stubs/backend/server.py [port]   (listens on 127.0.0.1, port 8080 by default)
"""
import json
import os
import sys
import time
from email.parser import BytesParser
from email.policy import default
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, text, kind='application/json; charset=utf-8'):
        body = text if isinstance(text, bytes) else text.encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path.startswith('/img/'):
            image = os.path.join(HERE, 'img', os.path.basename(url.path))
            if os.path.isfile(image):
                with open(image, 'rb') as f:
                    return self.answer(200, f.read(), 'image/png')
        stored = DATA.get(url.path)
        if stored is None:
            return self.answer(404, 'not found', 'text/plain; charset=utf-8')
        if isinstance(stored, list):
            query = parse_qsl(url.query)
            stored = [r for r in stored if all(str(r.get(k)) == v for k, v in query)]
        self.answer(200, json.dumps(stored, ensure_ascii=False))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0)))
        kind = self.headers.get('Content-Type', '')
        if kind.startswith('multipart/form-data'):
            message = BytesParser(policy=default).parsebytes(b'Content-Type: ' + kind.encode() + b'\r\n\r\n' + body)
            for part in message.iter_parts():
                if part.get_filename() is not None:
                    name = os.path.basename(part.get_filename()) or 'upload_%d' % time.time()
                    os.makedirs(os.path.join(HERE, 'uploads'), exist_ok=True)
                    with open(os.path.join(HERE, 'uploads', name), 'wb') as out:
                        out.write(part.get_payload(decode=True))
                    self.log_message('saved uploads/%s', name)
        else:
            self.log_message('form %s', body.decode('utf-8', 'replace'))
        self.answer(200, 'OK', 'text/plain; charset=utf-8')


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print('backend stand-in on http://127.0.0.1:%d/' % port, flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
