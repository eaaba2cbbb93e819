#!/usr/bin/env python3
"""A small working replacement for the app's server, which is not here (see README).

Serves the JSON documents the app reads under /sport/v1/, computed from a data file (series, their
seasons and episodes, ad settings), on the host and port of the app's ip_adress string.
Usage: python3 stubs/server/server.py [DATA_FILE]   (default: veri.json beside this file)
"""
import json
import os
import sys
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
STRINGS = os.path.join(HERE, '..', '..', 'src', 'main', 'res', 'values', 'strings.xml')
LATEST = 20  # how many of the newest episodes latest.php lists


def episodes(data):
    """Every episode with its series and season, in data-file order."""
    for serie in data['series']:
        for season in serie['seasons']:
            for ep in season['episodes']:
                yield serie, season, ep


def answer(data, path, query):
    if path == 'filmgetir.php':
        return {'data': [{'serie': {'id': s['id'], 'name': s['name'], 'isembed': s['isembed']},
                          'seasons': [{'id': n['id'], 'name': n['name']} for n in s['seasons']]}
                         for s in data['series']]}
    if path == 'latest.php':
        newest = sorted(episodes(data), key=lambda row: row[2]['id'], reverse=True)[:LATEST]
        return {'latestepisode': [{'id': e['id'], 'idserie': s['id'], 'name': e['name'], 'value': e['value'],
                                   'view': e['view'], 'isembed': s['isembed']} for s, _, e in newest]}
    if path == 'verigetir.php':
        return data['reklam']
    if path == 'episodes.php':
        season = query.get('season', [''])[0]
        return {'episode': [{'id': e['id'], 'name': e['name'], 'value': e['value'], 'view': e['view']}
                            for _, n, e in episodes(data) if str(n['id']) == season]}
    if path == 'arama.php':
        return {'episode': [{'id': e['id'], 'name': e['name'], 'value': e['value'], 'serie': s['id'],
                             'isdini': s['isdini'], 'groupp': s['groupp']} for s, _, e in episodes(data)]}
    if path == 'view.php':
        video = query.get('id', [''])[0]
        for _, _, e in episodes(data):
            if e['value'] == video:
                e['view'] += 1
                return {'id': e['id'], 'view': e['view']}
        return {}
    return None


def main():
    data_file = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, 'veri.json')
    with open(data_file, encoding='utf-8') as f:
        data = json.load(f)
    ip = ET.parse(STRINGS).getroot().find("string[@name='ip_adress']").text
    address = urlsplit(ip)

    class Handler(BaseHTTPRequestHandler):
        def do_GET(self):
            url = urlsplit(self.path)
            prefix = '/sport/v1/'
            body = answer(data, url.path[len(prefix):], parse_qs(url.query)) \
                if url.path.startswith(prefix) else None
            if body is None:
                self.send_error(404)
                return
            raw = json.dumps(body).encode('ascii')
            self.send_response(200)
            self.send_header('Content-Type', 'application/json')
            self.send_header('Content-Length', str(len(raw)))
            self.end_headers()
            self.wfile.write(raw)

    server = HTTPServer((address.hostname, address.port), Handler)
    print('serving %s on %s' % (data_file, ip), flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
